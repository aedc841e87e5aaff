/*
 * Configures the rest page between exercises 10 and 11 of C4N1E6, reusing M11's exercise arguments
 * with the rest flag set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.C4N1E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.DialogInfoClases4Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E6: rest before exercise 11 of 15, z33, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(C4N1E6.class, DialogInfoClases4Nivel1Entreno6::new, R.drawable.clases_04, 15, false);
        // The true flag is the only step argument that differs from M11; 40, z33 and the
        // 11-character string are identical.
        step(11, true, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // Unlike the M pages, whose third argument names the next exercise, this passes z64, the
        // exercise of M10 just before it.
        neighbours(M10.class, M11.class, R.string.z64);
    }
}
