/*
 * Configures exercise 11 of Clase5Nivel2Entreno14 by handing its data to StepActivity from the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.Clase5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.DialogInfoClases5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno14: exercise 11 of 15, z22, 35 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Clase5Nivel2Entreno14.class, DialogInfoClases5Nivel2Entreno14::new, R.drawable.clases_05, 15, false);
        step(11, false, 35, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // Between rest steps P11 and P12; z74 is the title M12 passes to step, which P12 also uses
        // for its own step call with the same video id.
        neighbours(P11.class, P12.class, R.string.z74);
    }
}
