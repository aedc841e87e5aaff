/*
 * Configures exercise 2 of the fifteen-step Clase6Nivel1Entreno18 routine, between rest steps P2
 * and P3, from its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.Clase6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.DialogInfoClases6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno18: exercise 2 of 15, z39, 35 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase6Nivel1Entreno18.class, DialogInfoClases6Nivel1Entreno18::new, R.drawable.clases_06, 15, false);
        // P2 passes the same z39 content with true and 40 s.
        step(2, false, 35, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z51 is M3's title, because each exercise names the next exercise, past the rest P3.
        neighbours(P2.class, P3.class, R.string.z51);
    }
}
