/*
 * Sets up step 11 of the fifteen-step Clase5Nivel3Entreno15 routine as a p step between exercises
 * M10 and M11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.Clase5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.DialogInfoClases5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno15: rest before exercise 11 of 15, z74, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        // These arguments have the same shape as the Ent14 steps, but with the Ent15 routine class
        // and dialog factory and a count of 15.
        routine(Clase5Nivel3Entreno15.class, DialogInfoClases5Nivel3Entreno15::new, R.drawable.clases_05, 15, false);
        // z74 is the key P12 passes for its previous exercise.
        step(11, true, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // Links M10 and M11, with z65 as the extra string key.
        neighbours(M10.class, M11.class, R.string.z65);
    }
}
