/*
 * Sets up a rest step of C9ActN2. Step number 6 and the z38 resources belong to M6, which comes
 * after it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.C9ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.DialogInfoClases9Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN2: rest before exercise 6 of 8, z38, 30 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(C9ActN2.class, DialogInfoClases9Nivel2::new, R.drawable.clases_09, 8, false);
        step(6, true, 30, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // R.string.z23 is the title of the exercise before this rest, the one that P5 leads into.
        neighbours(M5.class, M6.class, R.string.z23);
    }
}
