/*
 * Exercise 9 of Clase6Nivel3Entreno19, between P9 and P10, configured only by its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.Clase6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.DialogInfoClases6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno19: exercise 9 of 15, z64, 35 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Clase6Nivel3Entreno19.class, DialogInfoClases6Nivel3Entreno19::new, R.drawable.clases_06, 15, false);
        // Runs the z64 data for 35 s; M15 of Clase6Nivel3Entreno2 reuses z64 and this video string
        // at 45 s.
        step(9, false, 35, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // z65 is the exercise M10 performs after rest step P10.
        neighbours(P9.class, P10.class, R.string.z65);
    }
}
