/*
 * Sets up rest step 6 of Clase6Nivel3Entreno6 through three inherited calls, between M5 and M6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno6: rest before exercise 6 of 15, z11, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase6Nivel3Entreno6.class, DialogInfoClases6Nivel3Entreno6::new, R.drawable.clases_06, 15, false);
        // z11 and its id string match Clase6Nivel3Entreno5's M1; here they are paired with true
        // and 40 instead of false and 45.
        step(6, true, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // z28 is the label P5 passes to step, the exercise before this one.
        neighbours(M5.class, M6.class, R.string.z28);
    }
}
