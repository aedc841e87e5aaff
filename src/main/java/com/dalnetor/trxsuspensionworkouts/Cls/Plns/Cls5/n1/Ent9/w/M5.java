/*
 * Sets up exercise 5 of Clase5Nivel1Entreno9, reached from rest P5 and leading to rest P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.Clase5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.DialogInfoClases5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno9: exercise 5 of 10, z38, 35 s. */
public class M5 extends StepActivity {

    public M5() {
        // Same routine arguments as every step of this training, tying it to Clase5Nivel1Entreno9
        // and its dialog.
        routine(Clase5Nivel1Entreno9.class, DialogInfoClases5Nivel1Entreno9::new, R.drawable.clases_05, 10, false);
        // z38 is the fifth entry of the dialog arrays, matching step number 5.
        step(5, false, 35, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z73 is M6's exercise, which follows P6.
        neighbours(P5.class, P6.class, R.string.z73);
    }
}
