/*
 * Sets up w-package step 12 of Clase5Nivel2Entreno6 with the routine arguments common to all its
 * steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno6: exercise 12 of 15, z73, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Clase5Nivel2Entreno6.class, DialogInfoClases5Nivel2Entreno6::new, R.drawable.clases_05, 15, false);
        // The same z73 resources and literal appear in M6 of Clase5Nivel2Entreno5, which passes 45
        // and number 6 rather than 40 and 12.
        step(12, false, 40, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z28 is M13's name.
        neighbours(P12.class, P13.class, R.string.z28);
    }
}
