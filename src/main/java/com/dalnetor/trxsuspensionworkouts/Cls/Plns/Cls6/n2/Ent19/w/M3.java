/*
 * Configures step 3 of Clase6Nivel2Entreno19 with flag false, between P3 and P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.Clase6Nivel2Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.DialogInfoClases6Nivel2Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno19: exercise 3 of 15, z38, 35 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase6Nivel2Entreno19.class, DialogInfoClases6Nivel2Entreno19::new, R.drawable.clases_06, 15, false);
        // The same z38 values, including the identifier, also appear in P3, M15 and P15, so one
        // exercise fills several steps of this workout.
        step(3, false, 35, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z39 is the string P4 and M4 pass to step.
        neighbours(P3.class, P4.class, R.string.z39);
    }
}
