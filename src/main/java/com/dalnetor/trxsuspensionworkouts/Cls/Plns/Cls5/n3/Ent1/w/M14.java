/*
 * Configures the Ent1 work screen for exercise 14, between rests P14 and P15, through constructor
 * calls on StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno1: exercise 14 of 15, z43, 45 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Clase5Nivel3Entreno1.class, DialogInfoClases5Nivel3Entreno1::new, R.drawable.clases_05, 15, false);
        step(14, false, 45, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z75 is the title M15 passes to step. That ties this neighbour label to the last exercise
        // of the workout.
        neighbours(P14.class, P15.class, R.string.z75);
    }
}
