/*
 * Sets up the opening exercise step of the Cl18Act routine by calling three inherited StepActivity
 * setters from its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: exercise 1 of 15, z76, 50 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        step(1, false, 50, R.string.z76, R.string.Desc_z76, Gifs.z76, "5P_54Ds7-D4");
        // Null fills the previous-class slot because no step comes before this one. The z77 is the
        // exercise of P2 and M2, the steps that follow.
        neighbours(null, P2.class, R.string.z77);
    }
}
