/*
 * Builds one rest screen of Clase5Nivel3Entreno6 in its constructor alone. It gives StepActivity
 * the shared routine settings, the data of exercise 6, and its two neighbouring screens.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: rest before exercise 6 of 15, z11, 35 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_05, 15, false);
        step(6, true, 35, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // Links M5 to M6. The third argument is z28, the name resource M5 passes, while the
        // exercise this screen carries is z11.
        neighbours(M5.class, M6.class, R.string.z28);
    }
}
