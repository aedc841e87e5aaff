/*
 * Declares rest step 6 of Clase5Nivel2Entreno7 by passing constants from its constructor to the
 * inherited setup methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.DialogInfoClases5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno7: rest before exercise 6 of 10, z43, 35 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase5Nivel2Entreno7.class, DialogInfoClases5Nivel2Entreno7::new, R.drawable.clases_05, 10, false);
        step(6, true, 35, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // Links back to M5 and forward to M6, the exercise using the same z43 content; z39 is M5's
        // title. Renaming or moving M5 or M6 means editing this line too.
        neighbours(M5.class, M6.class, R.string.z39);
    }
}
