/*
 * Configures step 1 of the 8-step Cl5Act routine, the first M step, with false and 35 as its
 * duration in step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: exercise 1 of 8, z61, 35 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        step(1, false, 35, R.string.z61, R.string.Desc_z61, Gifs.z61, "KM56YRZ-RJ8");
        // A null previous class marks the routine's start. P2 follows, and z63 is the exercise
        // that P2 and M2 run.
        neighbours(null, P2.class, R.string.z63);
    }
}
