/*
 * Last numbered exercise before the P15/M15 pair, configured only by constants given to
 * StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.Clase6Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.DialogInfoClases6Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno3: exercise 7 of 8, z102, 20 s. */
public class M7 extends StepActivity {

    /**
     * The forward neighbour is P15, so no P8 is linked. The string is z37, the id M15 passes to
     * step, and the back neighbour is P7.
     */
    public M7() {
        routine(Clase6Nivel2Entreno3.class, DialogInfoClases6Nivel2Entreno3::new, R.drawable.clases_06, 8, true);
        step(7, false, 20, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        neighbours(P7.class, P15.class, R.string.z37);
    }
}
