/*
 * Gives StepActivity the fixed data for exercise 5 of C7ActN3, entirely from constructor calls
 * with no other members. The routine call is identical in each Cls7 n3 screen shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: exercise 5 of 15, z23, 50 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        step(5, false, 50, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // P5 comes before this screen and P6 after it. z38 is the title that M6 passes to step,
        // which is the exercise the forward link leads towards.
        neighbours(P5.class, P6.class, R.string.z38);
    }
}
