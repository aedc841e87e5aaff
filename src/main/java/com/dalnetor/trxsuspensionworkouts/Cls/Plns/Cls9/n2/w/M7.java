/*
 * Sets up step 7 of C9ActN2 from constants alone, passed to inherited StepActivity methods by the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.C9ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.DialogInfoClases9Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN2: exercise 7 of 8, z78, 30 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(C9ActN2.class, DialogInfoClases9Nivel2::new, R.drawable.clases_09, 8, false);
        // The first argument follows the class number, and false separates this step from the rest
        // steps, which pass true.
        step(7, false, 30, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // The next step is P15, not a P8; z93 is also the eighth exercise in C9ActN3's dialog
        // list.
        neighbours(P7.class, P15.class, R.string.z93);
    }
}
