/*
 * Sets up an exercise step of C8ActN3, between rest steps P7 and P8. The three constructor calls
 * give every value it holds.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: exercise 7 of 10, z78, 50 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        step(7, false, 50, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // R.string.z93 is the title M8 passes to step, so it names the exercise that comes after
        // the P8 rest.
        neighbours(P7.class, P8.class, R.string.z93);
    }
}
