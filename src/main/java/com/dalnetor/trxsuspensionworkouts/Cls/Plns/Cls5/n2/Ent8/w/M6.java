/*
 * Sets exercise step 6 of Clase5Nivel2Entreno8 from constants passed by its constructor to
 * StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.DialogInfoClases5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno8: exercise 6 of 8, z73, 30 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase5Nivel2Entreno8.class, DialogInfoClases5Nivel2Entreno8::new, R.drawable.clases_05, 8, false);
        // Same 6, z73 ids and key as P6, which differs only in the true flag.
        step(6, false, 30, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // Links P6 and P7; z102 is M7's title.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
