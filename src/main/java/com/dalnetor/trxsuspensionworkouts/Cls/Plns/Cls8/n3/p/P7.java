/*
 * Sets up a rest step of C8ActN3, between M6 and M7. It takes the z78 title, description and gif
 * of the exercise that comes next.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: rest before exercise 7 of 10, z78, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        step(7, true, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // R.string.z38 is the title M6 passes to step. For rest steps the third argument names the
        // exercise just done, not the next one.
        neighbours(M6.class, M7.class, R.string.z38);
    }
}
