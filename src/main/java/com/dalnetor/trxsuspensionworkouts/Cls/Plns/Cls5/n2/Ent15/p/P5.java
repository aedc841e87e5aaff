/*
 * Sets up the rest screen between exercises 4 and 5 of Clase5Nivel2Entreno15. Its step() call
 * mirrors M5's, apart from true in place of false and 40 in place of 35.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.Clase5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.DialogInfoClases5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno15: rest before exercise 5 of 15, z43, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase5Nivel2Entreno15.class, DialogInfoClases5Nivel2Entreno15::new, R.drawable.clases_05, 15, false);
        step(5, true, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z39 is M4's title, matching the first argument M4.class.
        neighbours(M4.class, M5.class, R.string.z39);
    }
}
