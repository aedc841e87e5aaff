/*
 * Sets up the final exercise step of C9ActN2. It links back to P15 and forward to nothing, closing
 * the routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.C9ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.DialogInfoClases9Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN2: exercise 8 of 8, z93, 30 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C9ActN2.class, DialogInfoClases9Nivel2::new, R.drawable.clases_09, 8, false);
        // The step number 15 matches P15's, even though this is the eighth exercise and the
        // routine count is 8.
        step(15, false, 30, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // Null next and a 0 string id end the chain; there is no following step or title.
        neighbours(P15.class, null, 0);
    }
}
