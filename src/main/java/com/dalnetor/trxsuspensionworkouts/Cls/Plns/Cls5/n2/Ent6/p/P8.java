/*
 * Configures p-package step 8 of Clase5Nivel2Entreno6 between M7 and M8, using the routine
 * arguments common to the workout.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno6: rest before exercise 8 of 15, z78, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Clase5Nivel2Entreno6.class, DialogInfoClases5Nivel2Entreno6::new, R.drawable.clases_05, 15, false);
        // Shares the number 8, z78 and the same literal with M8's step call; the flag true is the
        // only difference.
        step(8, true, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z15 comes from M7, the exercise before.
        neighbours(M7.class, M8.class, R.string.z15);
    }
}
