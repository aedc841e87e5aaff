/*
 * Sets up an exercise step of C8ActN3. It passes the z93 resources with a 50 duration, and P8
 * shows the same resources with 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: exercise 8 of 10, z93, 50 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        step(8, false, 50, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // R.string.z88 is M9's title, the exercise after P9. The third argument always looks ahead
        // in these exercise steps.
        neighbours(P8.class, P9.class, R.string.z88);
    }
}
