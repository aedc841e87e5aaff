/*
 * Configures the rest before exercise 5 of Ent5 through three constructor calls to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno5: rest before exercise 5 of 15, z38, 60 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase5Nivel1Entreno5.class, DialogInfoClases5Nivel1Entreno5::new, R.drawable.clases_05, 15, false);
        // Ent3's M5 and Ent4's P3 and M3 use the same resources, gif and string; only the step
        // number, flag and duration differ among these step() calls.
        step(5, true, 60, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        neighbours(M4.class, M5.class, R.string.z01);
    }
}
