/*
 * Sets up an exercise step of C8ActN2. The routine settings match those of its sibling steps, and
 * step receives this exercise's own z23 resources.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.C8ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.DialogInfoClases8Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN2: exercise 5 of 10, z23, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C8ActN2.class, DialogInfoClases8Nivel2::new, R.drawable.clases_08, 10, false);
        step(5, false, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // R.string.z38 matches the title M6 passes to step. The next class and this id must move
        // together when steps are reordered.
        neighbours(P5.class, P6.class, R.string.z38);
    }
}
