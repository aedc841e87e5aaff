/*
 * Sets exercise 6 between P6 and P7, with z15, the z string M7 passes, as its third neighbours
 * argument.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.Clase6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.DialogInfoClases6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno18: exercise 6 of 15, z11, 35 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase6Nivel3Entreno18.class, DialogInfoClases6Nivel3Entreno18::new, R.drawable.clases_06, 15, false);
        // False and 35 mark M classes. Every Ent18 P class passes true and 40 alongside the same
        // index and exercise values as the M class after it.
        step(6, false, 35, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        neighbours(P6.class, P7.class, R.string.z15);
    }
}
