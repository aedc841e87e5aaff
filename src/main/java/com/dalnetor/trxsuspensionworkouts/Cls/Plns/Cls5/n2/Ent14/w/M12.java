/*
 * Configures exercise 12 of Clase5Nivel2Entreno14 by handing its data to StepActivity from the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.Clase5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.DialogInfoClases5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno14: exercise 12 of 15, z74, 35 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Clase5Nivel2Entreno14.class, DialogInfoClases5Nivel2Entreno14::new, R.drawable.clases_05, 15, false);
        step(12, false, 35, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // Between rest steps P12 and P13; z45 is the title M13 passes to step, which P13 also uses
        // for its own step call with the same video id.
        neighbours(P12.class, P13.class, R.string.z45);
    }
}
