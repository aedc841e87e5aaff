/*
 * Configures the opening work step of the fifteen-step Cl11Act routine, exercise z01 for 40
 * seconds, starting its chain of alternating work and rest steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: exercise 1 of 15, z01, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(1, false, 40, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // No step comes before exercise one, so previous is null; next is P2, and z02 names the
        // exercise M2 runs afterwards.
        neighbours(null, P2.class, R.string.z02);
    }
}
