/*
 * Describes exercise step 6 of the 10-exercise routine, linked back to P6 and forward to P7. Its
 * constructor passes fixed values to three inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.Clase6Nivel2Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.DialogInfoClases6Nivel2Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno17: exercise 6 of 10, z28, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        // The count 10 and the DialogInfoClases6Nivel2Entreno17 factory are the values shared
        // across this routine's steps.
        routine(Clase6Nivel2Entreno17.class, DialogInfoClases6Nivel2Entreno17::new, R.drawable.clases_06, 10, false);
        // false marks an exercise; P6 passes these same z28 values and step number with true.
        step(6, false, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // z102 is the exercise M7 passes, the exercise that follows the rest P7.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
