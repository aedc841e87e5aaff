/*
 * Defines the C4N1E6 rest page preceding exercise 3, handing StepActivity the same exercise values
 * as M3 with the rest flag set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.C4N1E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.DialogInfoClases4Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E6: rest before exercise 3 of 15, z78, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C4N1E6.class, DialogInfoClases4Nivel1Entreno6::new, R.drawable.clases_04, 15, false);
        // Apart from the true flag, this matches M3's step call, including z78 and the 40-second
        // value.
        step(3, true, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // The neighbours are M2 and M3; z15 names the exercise of M2 that was just done.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
