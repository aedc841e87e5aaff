/*
 * Sets up exercise 11 of Clase5Nivel2Entreno15 with a false flag and 35 s, linked from rest screen
 * P11 and onward to P12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.Clase5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.DialogInfoClases5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno15: exercise 11 of 15, z74, 35 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Clase5Nivel2Entreno15.class, DialogInfoClases5Nivel2Entreno15::new, R.drawable.clases_05, 15, false);
        step(11, false, 35, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // z78 is the title P12 and M12 pass to step(), naming the next exercise.
        neighbours(P11.class, P12.class, R.string.z78);
    }
}
