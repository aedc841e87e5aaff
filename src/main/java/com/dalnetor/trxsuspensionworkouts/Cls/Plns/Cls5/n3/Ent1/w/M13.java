/*
 * Configures the Ent1 work screen for exercise 13, a 45-second step, through constructor calls
 * alone.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno1: exercise 13 of 15, z49, 45 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Clase5Nivel3Entreno1.class, DialogInfoClases5Nivel3Entreno1::new, R.drawable.clases_05, 15, false);
        // False marks a work step. Every P step shown passes true in this position.
        step(13, false, 45, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // The rest step P13 comes before this one and P14 after it. z43 matches the title M14
        // gives its own step call.
        neighbours(P13.class, P14.class, R.string.z43);
    }
}
