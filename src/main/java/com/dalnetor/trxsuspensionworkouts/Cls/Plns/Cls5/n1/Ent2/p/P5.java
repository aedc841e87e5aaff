/*
 * Configures the rest before M5 by passing fixed values to the inherited routine, step and
 * neighbours methods, in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.Clase5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.DialogInfoClases5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno2: rest before exercise 5 of 10, z38, 55 s. */
public class P5 extends StepActivity {

    public P5() {
        // The routine arguments repeat verbatim across every shown class of Clase5Nivel1Entreno2,
        // so editing them here alone would leave this step out of line with its siblings.
        routine(Clase5Nivel1Entreno2.class, DialogInfoClases5Nivel1Entreno2::new, R.drawable.clases_05, 10, false);
        step(5, true, 55, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        neighbours(M4.class, M5.class, R.string.z01);
    }
}
