/*
 * Ent15 step 8 between M7 and M8, configured by its constructor alone.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.Clase5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.DialogInfoClases5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno15: rest before exercise 8 of 15, z55, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Clase5Nivel3Entreno15.class, DialogInfoClases5Nivel3Entreno15::new, R.drawable.clases_05, 15, false);
        // The z55 resources and literal match M8, and 40 s against M8's 35 s is the only numeric
        // difference.
        step(8, true, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z52 comes from M7's step call, and M7 is the class named first here.
        neighbours(M7.class, M8.class, R.string.z52);
    }
}
