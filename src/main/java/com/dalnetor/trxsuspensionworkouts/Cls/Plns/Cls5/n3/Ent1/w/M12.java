/*
 * Configures the Ent1 work screen for exercise 12 through three constructor calls on StepActivity,
 * covering the shared routine, this step's exercise data and the steps on either side.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno1: exercise 12 of 15, z55, 45 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Clase5Nivel3Entreno1.class, DialogInfoClases5Nivel3Entreno1::new, R.drawable.clases_05, 15, false);
        step(12, false, 45, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // P12 precedes this step and P13 follows it. z49 is the title M13 passes to step, so on
        // work steps this argument names the next exercise.
        neighbours(P12.class, P13.class, R.string.z49);
    }
}
