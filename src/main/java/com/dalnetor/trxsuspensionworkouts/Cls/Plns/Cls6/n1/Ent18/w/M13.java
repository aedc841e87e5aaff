/*
 * Configures exercise 13 of the fifteen-step Clase6Nivel1Entreno18 routine, between rest steps P13
 * and P14, from its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.Clase6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.DialogInfoClases6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno18: exercise 13 of 15, z45, 35 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Clase6Nivel1Entreno18.class, DialogInfoClases6Nivel1Entreno18::new, R.drawable.clases_06, 15, false);
        // The same z45 arguments appear in M5, P5 and P13, so this exercise occurs twice in the
        // routine.
        step(13, false, 35, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // z33 is the title M14 passes to step.
        neighbours(P13.class, P14.class, R.string.z33);
    }
}
