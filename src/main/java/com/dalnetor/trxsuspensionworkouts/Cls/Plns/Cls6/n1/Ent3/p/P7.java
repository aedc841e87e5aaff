/*
 * Configures rest step 7 of Clase6Nivel1Entreno3, between exercises M6 and M7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.Clase6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.DialogInfoClases6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno3: rest before exercise 7 of 8, z102, 10 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase6Nivel1Entreno3.class, DialogInfoClases6Nivel1Entreno3::new, R.drawable.clases_06, 8, true);
        // Index 7 together with true and 10 makes this the rest paired with M7. The z102 data is
        // M7's and is previewed here.
        step(7, true, 10, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z73 repeats M6's title, the exercise done just before.
        neighbours(M6.class, M7.class, R.string.z73);
    }
}
