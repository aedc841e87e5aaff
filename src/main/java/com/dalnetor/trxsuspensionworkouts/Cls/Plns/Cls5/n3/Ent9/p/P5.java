/*
 * Configures the rest step between M4 and M5 of Clase5Nivel3Entreno9, using only constants passed
 * to StepActivity setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.Clase5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.DialogInfoClases5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno9: rest before exercise 5 of 10, z38, 50 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase5Nivel3Entreno9.class, DialogInfoClases5Nivel3Entreno9::new, R.drawable.clases_05, 10, false);
        // This is a 50-second rest step whose z38 arguments correspond to index 4 of
        // DialogInfoClases5Nivel3Entreno9, so keep the two aligned.
        step(5, true, 50, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // The trailing z01 refers back to M4's exercise, not forward to M5's.
        neighbours(M4.class, M5.class, R.string.z01);
    }
}
