/*
 * Builds position 8 of the 10-step Clase6Nivel2Entreno7 sequence in its constructor from the
 * inherited routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.DialogInfoClases6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno7: rest before exercise 8 of 10, z74, 35 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Clase6Nivel2Entreno7.class, DialogInfoClases6Nivel2Entreno7::new, R.drawable.clases_06, 10, false);
        // This uses the package's rest-step pattern: 35 s, the true flag, and the z74 resources.
        step(8, true, 35, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // z49 is the name P7 passes to step, so this label follows the exercise named in P7 and
        // M7.
        neighbours(M7.class, M8.class, R.string.z49);
    }
}
