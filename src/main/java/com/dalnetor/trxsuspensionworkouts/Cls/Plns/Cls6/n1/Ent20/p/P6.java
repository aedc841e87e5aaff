/*
 * Rest screen of Clase6Nivel1Entreno20 placed between exercise steps M5 and M6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.Clase6Nivel1Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.DialogInfoClases6Nivel1Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno20: rest before exercise 6 of 10, z49, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase6Nivel1Entreno20.class, DialogInfoClases6Nivel1Entreno20::new, R.drawable.clases_06, 10, false);
        // Index 6 with the rest flag set; the name, description, gif and identifier string match
        // M6.
        step(6, true, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z63, shown by M5, names the exercise just done.
        neighbours(M5.class, M6.class, R.string.z63);
    }
}
