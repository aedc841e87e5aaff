/*
 * Sets up a rest step of C9ActN2. Its z44 resources belong to M4, the exercise it leads into, and
 * match entry four of the dialog's arrays.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.C9ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.DialogInfoClases9Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN2: rest before exercise 4 of 8, z44, 30 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(C9ActN2.class, DialogInfoClases9Nivel2::new, R.drawable.clases_09, 8, false);
        step(4, true, 30, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // R.string.z52 is the title P3 passes to step, naming the exercise P3 leads into, which
        // this rest follows.
        neighbours(M3.class, M4.class, R.string.z52);
    }
}
