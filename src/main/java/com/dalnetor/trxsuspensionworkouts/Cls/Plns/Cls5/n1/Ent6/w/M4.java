/*
 * Configures the exercise at position 4 of the fifteen-step workout through three constructor
 * calls, placing it after rest step P4 and before P5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno6: exercise 4 of 15, z07, 35 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase5Nivel1Entreno6.class, DialogInfoClases5Nivel1Entreno6::new, R.drawable.clases_05, 15, false);
        // False as the second argument and a duration of 35 match the other Ent6 exercise steps.
        // The P-package rest steps pass true here instead.
        step(4, false, 35, R.string.z07, R.string.Desc_z07, Gifs.z07, "HPfyY8XATxo");
        neighbours(P4.class, P5.class, R.string.z28);
    }
}
