/*
 * Describes step 4 of C9ActN3 purely by constants handed to inherited StepActivity calls in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.C9ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.DialogInfoClases9Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN3: exercise 4 of 8, z44, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        // This call matches every other C9ActN3 step's call, so a change to the sequence's image
        // or count belongs in each of them.
        routine(C9ActN3.class, DialogInfoClases9Nivel3::new, R.drawable.clases_09, 8, false);
        step(4, false, 40, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // R.string.z23 is M5's exercise, which comes after P5.
        neighbours(P4.class, P5.class, R.string.z23);
    }
}
