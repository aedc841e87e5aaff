/*
 * Sets up the rest screen that follows M1 and leads into M2 of the fifteen-step routine, using
 * constructor calls only.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.Clase6Nivel3Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno22: rest before exercise 2 of 15, z28, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase6Nivel3Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        step(2, true, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // z63 is passed as the exercise just finished; P3 passes z28, this screen's title, in the
        // same way.
        neighbours(M1.class, M2.class, R.string.z63);
    }
}
