/*
 * Configures the rest screen before exercise 12 of Clase5Nivel2Entreno14 through constructor calls
 * to StepActivity helpers.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.Clase5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.DialogInfoClases5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno14: rest before exercise 12 of 15, z74, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Clase5Nivel2Entreno14.class, DialogInfoClases5Nivel2Entreno14::new, R.drawable.clases_05, 15, false);
        step(12, true, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // Between M11 and M12; z22 is the title M11 passes to step, so on rest steps this argument
        // names the exercise just finished, while step above mirrors M12's ids.
        neighbours(M11.class, M12.class, R.string.z22);
    }
}
