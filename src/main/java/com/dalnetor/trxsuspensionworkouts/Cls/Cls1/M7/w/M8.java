/*
 * Configures exercise eight, z23, of the fifteen-step C1ActM7 routine for 40 seconds, reusing the
 * string literal that sibling classes pass for the same exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: exercise 8 of 15, z23, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        step(8, false, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // Surrounded by P8 and P9; the z28 id equals the exercise resource given to step() in M9,
        // the next work step.
        neighbours(P8.class, P9.class, R.string.z28);
    }
}
