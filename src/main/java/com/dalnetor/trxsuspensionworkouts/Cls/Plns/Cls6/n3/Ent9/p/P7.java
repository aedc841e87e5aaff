/*
 * Configures one step that sits between exercises M6 and M7, entirely in its constructor through
 * inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.Clase6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.DialogInfoClases6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno9: rest before exercise 7 of 10, z102, 50 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase6Nivel3Entreno9.class, DialogInfoClases6Nivel3Entreno9::new, R.drawable.clases_06, 10, false);
        // The z102 resources and number 7 equal M7's; this step passes true and 50 s, where M7
        // passes false and 40 s.
        step(7, true, 50, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z73 is the name M6 passes, so the trailing string names the exercise before this step.
        neighbours(M6.class, M7.class, R.string.z73);
    }
}
