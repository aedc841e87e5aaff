/*
 * Configures step 3 of the 8-step Cl5Act routine with false in its step call, and with P3 and P4
 * as neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: exercise 3 of 8, z64, 35 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        step(3, false, 35, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // z73 names step 4's exercise. The 35 above is the duration that every Cl5Act M step
        // passes.
        neighbours(P3.class, P4.class, R.string.z73);
    }
}
