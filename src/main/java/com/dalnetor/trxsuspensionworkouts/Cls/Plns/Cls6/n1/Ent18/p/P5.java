/*
 * Configures the rest step between M4 and M5 of the fifteen-step Clase6Nivel1Entreno18 routine
 * through inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.Clase6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.DialogInfoClases6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno18: rest before exercise 5 of 15, z45, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase6Nivel1Entreno18.class, DialogInfoClases6Nivel1Entreno18::new, R.drawable.clases_06, 15, false);
        // M5, M13 and P13 also pass this z45 content, and each file holds its own copy of the
        // arguments.
        step(5, true, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // z12 is M4's title.
        neighbours(M4.class, M5.class, R.string.z12);
    }
}
