/*
 * Defines a rest step of Clase5Nivel2Entreno1 whose whole setup is three StepActivity calls at
 * construction.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.DialogInfoClases5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno1: rest before exercise 5 of 15, z38, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase5Nivel2Entreno1.class, DialogInfoClases5Nivel2Entreno1::new, R.drawable.clases_05, 15, false);
        // Matches M5's step() call in every argument except the flag, which is true here and false
        // in M5.
        step(5, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // Previous is M4 and next is M5; z01 repeats M4's title rather than this step's z38.
        neighbours(M4.class, M5.class, R.string.z01);
    }
}
