/*
 * Configures the rest step between exercises M11 and M12 of the fifteen-step Clase6Nivel1Entreno18
 * routine, through inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.Clase6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.DialogInfoClases6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno18: rest before exercise 12 of 15, z74, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Clase6Nivel1Entreno18.class, DialogInfoClases6Nivel1Entreno18::new, R.drawable.clases_06, 15, false);
        // Uses M12's content with true and 40 s, where M12 itself passes false and 35 s.
        step(12, true, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // z22 is M11's title, the exercise just finished.
        neighbours(M11.class, M12.class, R.string.z22);
    }
}
