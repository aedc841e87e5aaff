/*
 * Builds step 5 of C9ActN3 from constants passed to inherited StepActivity methods in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.C9ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.DialogInfoClases9Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN3: exercise 5 of 8, z23, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C9ActN3.class, DialogInfoClases9Nivel3::new, R.drawable.clases_09, 8, false);
        // Here the flag is false; P5, which comes before this step, passes true with these same
        // resources.
        step(5, false, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // R.string.z38 is the exercise that M6 declares, after P6.
        neighbours(P5.class, P6.class, R.string.z38);
    }
}
