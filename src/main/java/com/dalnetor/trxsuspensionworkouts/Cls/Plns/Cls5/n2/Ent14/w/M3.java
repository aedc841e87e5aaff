/*
 * Configures exercise 3 of Clase5Nivel2Entreno14 by handing its data to StepActivity from the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.Clase5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.DialogInfoClases5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno14: exercise 3 of 15, z51, 35 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase5Nivel2Entreno14.class, DialogInfoClases5Nivel2Entreno14::new, R.drawable.clases_05, 15, false);
        step(3, false, 35, R.string.z51, R.string.Desc_z51, Gifs.z51, "_GCwqq-gKc4");
        // Between rest steps P3 and P4; z12 is the title M4 passes to step, which P4 also uses for
        // its own step call with the same video id.
        neighbours(P3.class, P4.class, R.string.z12);
    }
}
