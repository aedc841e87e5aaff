/*
 * Ent15 exercise 2, set between P2 and P3 through constructor calls only.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.Clase5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.DialogInfoClases5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno15: exercise 2 of 15, z33, 35 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase5Nivel3Entreno15.class, DialogInfoClases5Nivel3Entreno15::new, R.drawable.clases_05, 15, false);
        // z33 and its literal also appear in P2, the class before this one.
        step(2, false, 35, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // z38 is M3's title id, naming the exercise after P3.
        neighbours(P2.class, P3.class, R.string.z38);
    }
}
