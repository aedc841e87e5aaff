/*
 * Sets up an exercise step of Clase6Nivel2Entreno14 by calling routine, step and neighbours in
 * order, between the steps P5 and P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.Clase6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.DialogInfoClases6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno14: exercise 5 of 10, z38, 35 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase6Nivel2Entreno14.class, DialogInfoClases6Nivel2Entreno14::new, R.drawable.clases_06, 10, false);
        // P5 shares this index, name, description, gif and string literal, and differs only by
        // true and 50.
        step(5, false, 35, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z73 matches the name resource M6 passes to step.
        neighbours(P5.class, P6.class, R.string.z73);
    }
}
