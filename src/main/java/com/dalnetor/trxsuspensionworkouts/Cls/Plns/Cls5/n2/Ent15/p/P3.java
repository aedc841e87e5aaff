/*
 * Sets up the rest screen before exercise 3 of Clase5Nivel2Entreno15 from constructor calls only,
 * reusing M3's z38 content with true and 40 s.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.Clase5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.DialogInfoClases5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno15: rest before exercise 3 of 15, z38, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase5Nivel2Entreno15.class, DialogInfoClases5Nivel2Entreno15::new, R.drawable.clases_05, 15, false);
        step(3, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // Links back to M2 and forward to M3; z33 is M2's step() title, as each rest screen of
        // this routine echoes the exercise before it.
        neighbours(M2.class, M3.class, R.string.z33);
    }
}
