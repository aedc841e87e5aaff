/*
 * Sets up the rest step of Clase6Nivel1Entreno1 between M5 and M6, carrying the z73 set and naming
 * z38 as the preceding exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.Clase6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.DialogInfoClases6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno1: rest before exercise 6 of 15, z73, 45 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase6Nivel1Entreno1.class, DialogInfoClases6Nivel1Entreno1::new, R.drawable.clases_06, 15, false);
        // The same z73 ids and literal appear in Cls5 M6 with the flag false, so the second
        // argument alone separates rest from exercise.
        step(6, true, 45, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z38 matches what P5 carries, so it names the exercise just done in M5.
        neighbours(M5.class, M6.class, R.string.z38);
    }
}
