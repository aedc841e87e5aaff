/*
 * Configures the rest before M6 in Clase6Nivel1Entreno8, reusing M6's z73 resources and step
 * number 6 with a 35-second time.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent8.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent8.Clase6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent8.DialogInfoClases6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent8.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent8.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno8: rest before exercise 6 of 8, z73, 35 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase6Nivel1Entreno8.class, DialogInfoClases6Nivel1Entreno8::new, R.drawable.clases_06, 8, false);
        step(6, true, 35, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // M5 names P6 as its next step, so the two links agree. Changing one side means changing
        // the other.
        neighbours(M5.class, M6.class, R.string.z38);
    }
}
