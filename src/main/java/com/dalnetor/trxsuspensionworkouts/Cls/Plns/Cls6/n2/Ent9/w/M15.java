/*
 * Sets up the final exercise of Clase6Nivel2Entreno9, with P15 before it and nothing after it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.Clase6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.DialogInfoClases6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno9: exercise 10 of 10, z64, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase6Nivel2Entreno9.class, DialogInfoClases6Nivel2Entreno9::new, R.drawable.clases_06, 10, false);
        step(15, false, 40, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // null and 0 fill the next-step and next-name slots because no step follows. M1, by
        // contrast, passes null for the previous step instead.
        neighbours(P15.class, null, 0);
    }
}
