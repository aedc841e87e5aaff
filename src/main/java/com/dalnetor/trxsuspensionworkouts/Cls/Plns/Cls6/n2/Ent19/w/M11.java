/*
 * Configures step 11 of Clase6Nivel2Entreno19 with flag false, between P11 and P12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.Clase6Nivel2Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.DialogInfoClases6Nivel2Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno19: exercise 11 of 15, z74, 35 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Clase6Nivel2Entreno19.class, DialogInfoClases6Nivel2Entreno19::new, R.drawable.clases_06, 15, false);
        // The step number 11 matches this class's place in the chain from M1 to M15. 35 matches
        // the other M classes.
        step(11, false, 35, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // z78 is the string M12 passes to step, the next exercise.
        neighbours(P11.class, P12.class, R.string.z78);
    }
}
