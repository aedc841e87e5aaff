/*
 * Describes the rest step between exercises M4 and M5 of the 10-exercise routine. Its constructor
 * sets everything through inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.Clase6Nivel2Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.DialogInfoClases6Nivel2Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno17: rest before exercise 5 of 10, z38, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        // DialogInfoClases6Nivel2Entreno17::new is passed as a factory; that class extends
        // DialogInfoClases4Nivel1Entreno7 and adds no members.
        routine(Clase6Nivel2Entreno17.class, DialogInfoClases6Nivel2Entreno17::new, R.drawable.clases_06, 10, false);
        // The z38 values with step number 5 match M5, except that true marks this as the rest.
        step(5, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z59 is the exercise M4 passes, pointing back to the previous exercise.
        neighbours(M4.class, M5.class, R.string.z59);
    }
}
