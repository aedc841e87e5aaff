/*
 * Configures the rest step between M2 and M3 of the fifteen-step Clase6Nivel1Entreno18 routine
 * from its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.Clase6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.DialogInfoClases6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno18: rest before exercise 3 of 15, z51, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase6Nivel1Entreno18.class, DialogInfoClases6Nivel1Entreno18::new, R.drawable.clases_06, 15, false);
        // Shares M3's content. Only the flag true and the 40 s duration differ from M3's call.
        step(3, true, 40, R.string.z51, R.string.Desc_z51, Gifs.z51, "_GCwqq-gKc4");
        // z39 is M2's title, the exercise before this rest.
        neighbours(M2.class, M3.class, R.string.z39);
    }
}
