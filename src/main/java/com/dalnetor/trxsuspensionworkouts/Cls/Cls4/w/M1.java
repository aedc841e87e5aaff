/*
 * Configures step 1 of the 15-step Cl4Act routine, the first M step, passing false to step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: exercise 1 of 15, z03, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(1, false, 40, R.string.z03, R.string.Desc_z03, Gifs.z03, "x08sjIS7Q-Y");
        // A null previous class marks the start. P2 follows, and z28 is the exercise that P2 and
        // M2 both pass to step.
        neighbours(null, P2.class, R.string.z28);
    }
}
