/*
 * Builds the rest step between M4 and M5 of C9ActN3 from constants handed to inherited
 * StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.C9ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.DialogInfoClases9Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN3: rest before exercise 5 of 8, z23, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C9ActN3.class, DialogInfoClases9Nivel3::new, R.drawable.clases_09, 8, false);
        // The step number 5 and all resources match M5, the step this rest leads into.
        step(5, true, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // R.string.z44 labels M4, the preceding exercise, whereas M steps label the next one.
        neighbours(M4.class, M5.class, R.string.z44);
    }
}
