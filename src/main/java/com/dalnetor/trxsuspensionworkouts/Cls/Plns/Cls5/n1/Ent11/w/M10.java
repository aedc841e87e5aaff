/*
 * Sets up the tenth exercise of the fifteen-exercise routine, between rest steps P10 and P11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno11: exercise 10 of 15, z65, 35 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Clase5Nivel1Entreno11.class, DialogInfoClases5Nivel1Entreno11::new, R.drawable.clases_05, 15, false);
        // This z65 key is the label P11 passes back as the exercise just done, so renaming it
        // affects both steps.
        step(10, false, 35, R.string.z65, R.string.Desc_z65, Gifs.z65, "BCW8kgr8D9c");
        // z74 is the next exercise, carried by both P11 and M11.
        neighbours(P10.class, P11.class, R.string.z74);
    }
}
