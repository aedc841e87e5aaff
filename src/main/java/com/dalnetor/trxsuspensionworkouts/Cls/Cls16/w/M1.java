/*
 * Configures the first Cl16Act exercise step, which has no previous step and leads to rest step
 * P2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl16Act: exercise 1 of 10, z91, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl16Act.class, DialogInfoClases16NoEquip::new, R.drawable.clases_16, 10, false);
        step(1, false, 40, R.string.z91, R.string.Desc_z91, Gifs.z91, "z53Hkzkpvic");
        // null stands where other steps give the previous class; z79 is M2's exercise string, the
        // exercise after P2.
        neighbours(null, P2.class, R.string.z79);
    }
}
