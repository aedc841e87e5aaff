/*
 * Sets up a rest step of C7ActN1; the constructor only forwards fixed values to three inherited
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: rest before exercise 4 of 15, z44, 65 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(4, true, 65, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // M3 lists this class in its second neighbour slot and M4 in its first; z52 is the string
        // M3 hands to step, so the three files change together.
        neighbours(M3.class, M4.class, R.string.z52);
    }
}
