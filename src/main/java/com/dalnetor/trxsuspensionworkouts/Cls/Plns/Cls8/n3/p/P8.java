/*
 * Sets up a rest step of C8ActN3. The true flag and the 40 duration set it apart from the M8
 * exercise, whose z93 data it shows.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: rest before exercise 8 of 10, z93, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        step(8, true, 40, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // R.string.z78 is the title M7 passes to step, so it names the previous exercise, the one
        // linked as the previous class.
        neighbours(M7.class, M8.class, R.string.z78);
    }
}
