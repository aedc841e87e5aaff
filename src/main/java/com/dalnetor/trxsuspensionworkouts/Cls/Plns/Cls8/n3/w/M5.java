/*
 * Sets up an exercise step of C8ActN3, linking P5 before it and P6 after it. It runs for 50, like
 * the other exercise steps of this routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: exercise 5 of 10, z23, 50 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        step(5, false, 50, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // R.string.z38 matches the title M6 passes to step, the exercise following the P6 rest.
        neighbours(P5.class, P6.class, R.string.z38);
    }
}
