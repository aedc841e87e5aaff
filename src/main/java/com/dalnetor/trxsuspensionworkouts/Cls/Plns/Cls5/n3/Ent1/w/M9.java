/*
 * Configures the Ent1 work screen for exercise 9, a 45-second step that leads into rest step P10.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno1: exercise 9 of 15, z32, 45 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Clase5Nivel3Entreno1.class, DialogInfoClases5Nivel3Entreno1::new, R.drawable.clases_05, 15, false);
        step(9, false, 45, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // P9 precedes this step and P10 follows it. z64 is passed as the name of the exercise
        // coming after P10.
        neighbours(P9.class, P10.class, R.string.z64);
    }
}
