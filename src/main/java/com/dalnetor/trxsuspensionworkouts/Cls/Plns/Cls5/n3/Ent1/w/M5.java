/*
 * Configures the Ent1 work screen for exercise 5, a 45-second step sitting between rest steps P5
 * and P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno1: exercise 5 of 15, z38, 45 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase5Nivel3Entreno1.class, DialogInfoClases5Nivel3Entreno1::new, R.drawable.clases_05, 15, false);
        step(5, false, 45, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z73 equals the title M6 passes to step. A change to exercise 6 therefore also needs this
        // label updated.
        neighbours(P5.class, P6.class, R.string.z73);
    }
}
