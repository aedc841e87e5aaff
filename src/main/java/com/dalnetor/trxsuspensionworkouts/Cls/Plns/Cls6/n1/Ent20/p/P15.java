/*
 * Rest screen of Clase6Nivel1Entreno20 before its final exercise, leading from M9 to M15 through
 * constructor calls to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.Clase6Nivel1Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.DialogInfoClases6Nivel1Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno20: rest before exercise 10 of 10, z15, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Clase6Nivel1Entreno20.class, DialogInfoClases6Nivel1Entreno20::new, R.drawable.clases_06, 10, false);
        // Uses index 15 and the content of M15. Rest is 40 s here, against 55 s in
        // Clase6Nivel1Entreno2.
        step(15, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z38 is M9's exercise, the one just completed.
        neighbours(M9.class, M15.class, R.string.z38);
    }
}
