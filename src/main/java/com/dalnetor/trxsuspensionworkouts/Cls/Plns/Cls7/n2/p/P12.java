/*
 * Defines a rest step of C7ActN2 through constant arguments to the inherited routine, step and
 * neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: rest before exercise 12 of 15, z55, 60 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        // Identical to n1's P12 step call except that 60 replaces 65; the routine line above
        // likewise swaps in C7ActN2 and DialogInfoClases7Nivel2.
        step(12, true, 60, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        neighbours(M11.class, M12.class, R.string.z45);
    }
}
