/*
 * Sets up a C7ActN2 rest step, the constructor handing fixed values to three inherited
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: rest before exercise 4 of 15, z44, 60 s. */
public class P4 extends StepActivity {

    public P4() {
        // Same image resource, count 15 and false as n1's P4, with C7ActN2 and
        // DialogInfoClases7Nivel2 in the first two slots instead.
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        step(4, true, 60, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        neighbours(M3.class, M4.class, R.string.z52);
    }
}
