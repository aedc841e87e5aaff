/*
 * Configures the rest screen before exercise 13 of Clase5Nivel2Entreno14 through constructor calls
 * to StepActivity helpers.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.Clase5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.DialogInfoClases5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno14: rest before exercise 13 of 15, z45, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Clase5Nivel2Entreno14.class, DialogInfoClases5Nivel2Entreno14::new, R.drawable.clases_05, 15, false);
        step(13, true, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // Between M12 and M13; z74 is the title M12 passes to step, and the step call above reuses
        // M13's number, title, gif and video id with true for rest.
        neighbours(M12.class, M13.class, R.string.z74);
    }
}
