/*
 * Configures the final exercise of Clase5Nivel1Entreno9, reached from rest P15 after M9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.Clase5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.DialogInfoClases5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno9: exercise 10 of 10, z64, 35 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase5Nivel1Entreno9.class, DialogInfoClases5Nivel1Entreno9::new, R.drawable.clases_05, 10, false);
        // It shares z64 and its string literal with P15, the rest that leads here.
        step(15, false, 35, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // null as the next step and 0 in place of a string resource mark the end of the chain,
        // where no exercise follows.
        neighbours(P15.class, null, 0);
    }
}
