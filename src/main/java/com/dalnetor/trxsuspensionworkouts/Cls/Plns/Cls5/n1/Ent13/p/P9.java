/*
 * Configures a Clase5Nivel1Entreno13 rest step with no logic of its own, only StepActivity calls.
 * Step number, duration and z89 resources equal those of M9, differing by the true flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.Clase5Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.DialogInfoClases5Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno13: rest before exercise 9 of 10, z89, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase5Nivel1Entreno13.class, DialogInfoClases5Nivel1Entreno13::new, R.drawable.clases_05, 10, false);
        step(9, true, 40, R.string.z89, R.string.Desc_z89, Gifs.z89, "io7QFa_4zgk");
        // Links M8 before and M9 after. z37 is the title resource in M8's step call.
        neighbours(M8.class, M9.class, R.string.z37);
    }
}
