/*
 * Exercise 10 of Clase6Nivel3Entreno19, between rest steps P10 and P11, defined entirely by
 * constructor data.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.Clase6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.DialogInfoClases6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno19: exercise 10 of 15, z65, 35 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Clase6Nivel3Entreno19.class, DialogInfoClases6Nivel3Entreno19::new, R.drawable.clases_06, 15, false);
        // Step number 10, with the false flag and 35 s that each exercise step here uses.
        step(10, false, 35, R.string.z65, R.string.Desc_z65, Gifs.z65, "BCW8kgr8D9c");
        // z74 is the string M11 passes as its exercise, so in exercise steps the third argument
        // names what comes next.
        neighbours(P10.class, P11.class, R.string.z74);
    }
}
