/*
 * Sets up work step 13 of C4N2E6 through constructor calls alone, between rest steps P13 and P14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.C4N2E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.DialogInfoClases4Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E6: exercise 13 of 15, z49, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(C4N2E6.class, DialogInfoClases4Nivel2Entreno6::new, R.drawable.clases_04, 15, false);
        // The trailing string literal is identical to P13's, because both describe the same
        // exercise.
        step(13, false, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z43 is M14's exercise name, and M14 follows rest P14.
        neighbours(P13.class, P14.class, R.string.z43);
    }
}
