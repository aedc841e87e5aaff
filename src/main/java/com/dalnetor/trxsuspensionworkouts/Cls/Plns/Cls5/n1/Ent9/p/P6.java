/*
 * Defines the rest before exercise 6 of Clase5Nivel1Entreno9, linking M5 before it to M6 after it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.Clase5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.DialogInfoClases5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno9: rest before exercise 6 of 10, z73, 50 s. */
public class P6 extends StepActivity {

    public P6() {
        // The info dialog is passed as a constructor reference, so each step supplies a way to
        // build DialogInfoClases5Nivel1Entreno9 from a Context.
        routine(Clase5Nivel1Entreno9.class, DialogInfoClases5Nivel1Entreno9::new, R.drawable.clases_05, 10, false);
        step(6, true, 50, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z38 is the exercise of M5, just before this rest.
        neighbours(M5.class, M6.class, R.string.z38);
    }
}
