/*
 * Configures the last rest step of Clase6Nivel1Entreno18, between M14 and the final exercise M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.Clase6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.DialogInfoClases6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno18: rest before exercise 15 of 15, z79, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Clase6Nivel1Entreno18.class, DialogInfoClases6Nivel1Entreno18::new, R.drawable.clases_06, 15, false);
        // Step number 15 equals the routine total of 15 passed just above. The content matches
        // M15.
        step(15, true, 40, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // z33 is M14's title. M15 in turn passes null and 0, because nothing follows it.
        neighbours(M14.class, M15.class, R.string.z33);
    }
}
