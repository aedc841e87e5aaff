/*
 * Configures the fifth exercise of Clase5Nivel3Entreno4 in its constructor, giving StepActivity
 * the routine, the z43 exercise and the neighbouring P5 and P6 steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.Clase5Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.DialogInfoClases5Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno4: exercise 5 of 8, z43, 20 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase5Nivel3Entreno4.class, DialogInfoClases5Nivel3Entreno4::new, R.drawable.clases_05, 8, true);
        // The title, description and animation all use the z43 key; changing the exercise means
        // changing all three.
        step(5, false, 20, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z49 is the exercise title P6 carries, the exercise after this one.
        neighbours(P5.class, P6.class, R.string.z49);
    }
}
