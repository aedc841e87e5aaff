/*
 * Describes step 6 of C9ActN2 purely as constants for three inherited StepActivity calls made in
 * the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.C9ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.DialogInfoClases9Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN2: exercise 6 of 8, z38, 30 s. */
public class M6 extends StepActivity {

    public M6() {
        // The same five values appear in M3 to M7 here, so editing one means editing all.
        routine(C9ActN2.class, DialogInfoClases9Nivel2::new, R.drawable.clases_09, 8, false);
        step(6, false, 30, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // R.string.z78 is the exercise M7 declares, the step after P7.
        neighbours(P6.class, P7.class, R.string.z78);
    }
}
