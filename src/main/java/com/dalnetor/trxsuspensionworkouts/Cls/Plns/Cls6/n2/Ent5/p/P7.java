/*
 * Sets up the rest screen before exercise 7 of Clase6Nivel2Entreno5, linked back to M6 and forward
 * to M7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.Clase6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.DialogInfoClases6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno5: rest before exercise 7 of 15, z102, 60 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase6Nivel2Entreno5.class, DialogInfoClases6Nivel2Entreno5::new, R.drawable.clases_06, 15, false);
        // z102 with its description, gif and string argument repeats M7's call exactly, so
        // changing the exercise for step 7 means updating both files.
        step(7, true, 60, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z73 is the exercise of M6, the screen this one follows.
        neighbours(M6.class, M7.class, R.string.z73);
    }
}
