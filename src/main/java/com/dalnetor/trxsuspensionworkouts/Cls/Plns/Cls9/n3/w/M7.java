/*
 * Defines step 7 of C9ActN3 through constants given to inherited StepActivity methods in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.C9ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.DialogInfoClases9Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN3: exercise 7 of 8, z78, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(C9ActN3.class, DialogInfoClases9Nivel3::new, R.drawable.clases_09, 8, false);
        // The step number follows the class name, as it does in M1 to M6 here.
        step(7, false, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // The next step is P15, not a P8; z93 is the exercise that both P15 and M15 declare.
        neighbours(P7.class, P15.class, R.string.z93);
    }
}
