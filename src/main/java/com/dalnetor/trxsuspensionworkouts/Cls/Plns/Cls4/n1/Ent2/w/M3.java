/*
 * Exercise step of C4N1E2 whose constructor supplies its whole configuration to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.C4N1E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.DialogInfoClases4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E2: exercise 3 of 10, z78, 35 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C4N1E2.class, DialogInfoClases4Nivel1Entreno2::new, R.drawable.clases_04, 10, false);
        step(3, false, 35, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z01 is the key of the next exercise, M4; if the order of exercises changes, this
        // argument and the neighbouring rest classes must change with it.
        neighbours(P3.class, P4.class, R.string.z01);
    }
}
