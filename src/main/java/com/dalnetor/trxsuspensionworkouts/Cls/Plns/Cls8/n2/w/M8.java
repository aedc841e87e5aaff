/*
 * Sets up an exercise step of C8ActN2, between the P8 and P9 rest steps. The constructor supplies
 * the routine, the step data and the neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.C8ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.DialogInfoClases8Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN2: exercise 8 of 10, z93, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C8ActN2.class, DialogInfoClases8Nivel2::new, R.drawable.clases_08, 10, false);
        step(8, false, 40, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // R.string.z88 is M9's title, the exercise after P9. This id has to follow any change to
        // the next class.
        neighbours(P8.class, P9.class, R.string.z88);
    }
}
