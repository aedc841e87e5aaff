/*
 * Configures the last rest screen of Clase5Nivel2Entreno15, between exercises 14 and 15, passing
 * M15's z38 content to step() with the rest flag set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.Clase5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.DialogInfoClases5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno15: rest before exercise 15 of 15, z38, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Clase5Nivel2Entreno15.class, DialogInfoClases5Nivel2Entreno15::new, R.drawable.clases_05, 15, false);
        step(15, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z32 is M14's title; M15 then closes the chain, passing null and 0 in the forward slots.
        neighbours(M14.class, M15.class, R.string.z32);
    }
}
