/*
 * Configures exercise 14 of Clase5Nivel2Entreno14 by handing its data to StepActivity from the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.Clase5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.DialogInfoClases5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno14: exercise 14 of 15, z33, 35 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Clase5Nivel2Entreno14.class, DialogInfoClases5Nivel2Entreno14::new, R.drawable.clases_05, 15, false);
        step(14, false, 35, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // Between rest steps P14 and P15; z79 is the title M15 passes to step, which P15 also uses
        // for its own step call with the same video id.
        neighbours(P14.class, P15.class, R.string.z79);
    }
}
