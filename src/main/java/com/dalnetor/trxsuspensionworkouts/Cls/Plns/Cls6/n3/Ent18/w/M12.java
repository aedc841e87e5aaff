/*
 * Configures exercise 12 between P12 and P13, with the same routine arguments as every Ent18 class
 * shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.Clase6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.DialogInfoClases6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno18: exercise 12 of 15, z74, 35 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Clase6Nivel3Entreno18.class, DialogInfoClases6Nivel3Entreno18::new, R.drawable.clases_06, 15, false);
        // The z74 string, description, gif entry and literal also appear together in Ent19's P11.
        // The four values act as one exercise record and change together.
        step(12, false, 35, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        neighbours(P12.class, P13.class, R.string.z45);
    }
}
