/*
 * Configures the rest screen before exercise 4 of Clase5Nivel2Entreno15. Its step() call shares
 * M4's title, description, animation and string, and only the flag and time differ.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.Clase5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.DialogInfoClases5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno15: rest before exercise 4 of 15, z39, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase5Nivel2Entreno15.class, DialogInfoClases5Nivel2Entreno15::new, R.drawable.clases_05, 15, false);
        step(4, true, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z38 matches M3's step() title, the exercise this rest screen follows.
        neighbours(M3.class, M4.class, R.string.z38);
    }
}
