/*
 * Sets up the rest step of Clase5Nivel2Entreno4 placed between M2 and M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.Clase5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.DialogInfoClases5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno4: rest before exercise 3 of 8, z38, 10 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase5Nivel2Entreno4.class, DialogInfoClases5Nivel2Entreno4::new, R.drawable.clases_05, 8, true);
        // z38 and its string argument are the same values P5 passes in Ent2 and Ent3, here at
        // index 3.
        step(3, true, 10, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // The label z33 is the exercise passed by P2, the rest step before M2.
        neighbours(M2.class, M3.class, R.string.z33);
    }
}
