/*
 * Describes the rest step between exercises M8 and M9 of the 10-exercise routine. Its constructor
 * configures it through three calls inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.Clase6Nivel2Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.DialogInfoClases6Nivel2Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno17: rest before exercise 9 of 10, z89, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        // The count 10 and DialogInfoClases6Nivel2Entreno17 factory are the same as in the other
        // steps of this routine.
        routine(Clase6Nivel2Entreno17.class, DialogInfoClases6Nivel2Entreno17::new, R.drawable.clases_06, 10, false);
        // true marks a rest; the z89 values and step number 9 describe M9, the exercise after it.
        step(9, true, 40, R.string.z89, R.string.Desc_z89, Gifs.z89, "io7QFa_4zgk");
        // z37 is the exercise P8 also passes, which is the exercise of M8, the step before.
        neighbours(M8.class, M9.class, R.string.z37);
    }
}
