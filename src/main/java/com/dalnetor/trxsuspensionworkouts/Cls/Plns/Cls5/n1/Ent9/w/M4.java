/*
 * Configures exercise 4 of Clase5Nivel1Entreno9, placed between rests P4 and P5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.Clase5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.DialogInfoClases5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno9: exercise 4 of 10, z01, 35 s. */
public class M4 extends StepActivity {

    public M4() {
        // The count 10 passed to routine equals the exercise steps M1 to M9 plus M15 in this
        // training.
        routine(Clase5Nivel1Entreno9.class, DialogInfoClases5Nivel1Entreno9::new, R.drawable.clases_05, 10, false);
        // Uses the z01 resources, the fourth entry of the dialog's name and Gifs arrays.
        step(4, false, 35, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z38 is the exercise M5 performs after P5.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
