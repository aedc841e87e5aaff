/*
 * Sets up one rest screen by handing constant data to StepActivity's three setup methods from its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.Clase6Nivel3Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.DialogInfoClases6Nivel3Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno17: rest before exercise 6 of 10, z28, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase6Nivel3Entreno17.class, DialogInfoClases6Nivel3Entreno17::new, R.drawable.clases_06, 10, false);
        // Mirrors M6's step call, with true as the only differing argument.
        step(6, true, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // Links M5 and M6; R.string.z38 equals M5's step name id.
        neighbours(M5.class, M6.class, R.string.z38);
    }
}
