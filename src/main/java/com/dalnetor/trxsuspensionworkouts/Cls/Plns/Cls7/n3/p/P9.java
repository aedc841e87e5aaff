/*
 * Places the C7ActN3 step linked from M8 to M9, passing routine values, step data and links to
 * StepActivity in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: rest before exercise 9 of 15, z88, 50 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        step(9, true, 50, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // z93 is the name P8 gives step; the label points back, as in every flagged step here.
        neighbours(M8.class, M9.class, R.string.z93);
    }
}
