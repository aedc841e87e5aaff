/*
 * Sets up rest step 12 of Clase6Nivel3Entreno6 through three inherited calls, between M11 and M12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno6: rest before exercise 12 of 15, z73, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Clase6Nivel3Entreno6.class, DialogInfoClases6Nivel3Entreno6::new, R.drawable.clases_06, 15, false);
        // z73 uses the same gif and id string here as in Clase6Nivel3Entreno5's P6 and M6, so the
        // label and id stay paired across routines.
        step(12, true, 40, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z22 is the label P11 passes to step, the exercise just before this rest.
        neighbours(M11.class, M12.class, R.string.z22);
    }
}
