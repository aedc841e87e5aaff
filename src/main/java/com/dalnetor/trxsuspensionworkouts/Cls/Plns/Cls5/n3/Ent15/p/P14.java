/*
 * Sets up step 14 of the fifteen-step Clase5Nivel3Entreno15 routine as a p step between exercises
 * M13 and M14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.Clase5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.DialogInfoClases5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno15: rest before exercise 14 of 15, z32, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Clase5Nivel3Entreno15.class, DialogInfoClases5Nivel3Entreno15::new, R.drawable.clases_05, 15, false);
        // True marks a p step, and z32 keys title, description and gif together with its own
        // string argument.
        step(14, true, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // z83 is also P13's title key.
        neighbours(M13.class, M14.class, R.string.z83);
    }
}
