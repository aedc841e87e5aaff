/*
 * Final exercise step of Cl14Act, which closes the M and P chain through three inherited
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: exercise 15 of 15, z105, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Number 15 equals the count passed to routine, so this is the last position in the
        // routine.
        step(15, false, 40, R.string.z105, R.string.Desc_z105, Gifs.z105, "Yas0kF33MVE");
        // Null is passed for the next class and 0 for its label, since no step follows; P15 is the
        // only link back.
        neighbours(P15.class, null, 0);
    }
}
