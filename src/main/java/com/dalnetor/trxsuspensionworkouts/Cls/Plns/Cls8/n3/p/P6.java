/*
 * Sets up a rest step of C8ActN3. The step number 6 and the z38 resources are those of M6, the
 * exercise step it leads into.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: rest before exercise 6 of 10, z38, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        step(6, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // R.string.z23 is M5's title, the exercise before this rest. It must follow any change to
        // the first argument.
        neighbours(M5.class, M6.class, R.string.z23);
    }
}
