/*
 * Builds one rest screen of Clase5Nivel3Entreno7 in its constructor alone. It gives StepActivity
 * that workout's shared settings, the data of exercise 5, and its two neighbouring screens.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: rest before exercise 5 of 10, z39, 30 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_05, 10, false);
        step(5, true, 30, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // Links M4 to M5 and passes z38, the resource P4 gives exercise 4.
        neighbours(M4.class, M5.class, R.string.z38);
    }
}
