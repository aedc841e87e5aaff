/*
 * Defines a Cl21Act exercise step, configured only by the constructor's routine, step and
 * neighbour calls inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 13 of 15, z29, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // The same content appears in P13 with true and 50, so that pause previews this exercise.
        step(13, false, 40, R.string.z29, R.string.Desc_z29, Gifs.z29, "YQVcMTwQ0Jw");
        // R.string.z30 equals the step title of P14 and M14, which come after P14's pause.
        neighbours(P13.class, P14.class, R.string.z30);
    }
}
