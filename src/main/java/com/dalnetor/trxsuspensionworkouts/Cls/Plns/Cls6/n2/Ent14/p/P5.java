/*
 * Configures the step with true as its flag that sits between M4 and M5 of Clase6Nivel2Entreno14,
 * with all of its data fixed in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.Clase6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.DialogInfoClases6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno14: rest before exercise 5 of 10, z38, 50 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase6Nivel2Entreno14.class, DialogInfoClases6Nivel2Entreno14::new, R.drawable.clases_06, 10, false);
        // Mirrors M5's step call apart from true instead of false and 50 instead of 35, so edits
        // to one belong in both.
        step(5, true, 50, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z01 is the name resource of M4, the class passed as the previous step.
        neighbours(M4.class, M5.class, R.string.z01);
    }
}
