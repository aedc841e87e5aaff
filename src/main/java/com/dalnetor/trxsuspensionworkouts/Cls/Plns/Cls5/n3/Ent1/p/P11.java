/*
 * Rest step between exercise steps M10 and M11 of Clase5Nivel3Entreno1, configured entirely in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno1: rest before exercise 11 of 15, z33, 35 s. */
public class P11 extends StepActivity {

    public P11() {
        // The routine call is identical across the Ent1 steps shown: the same info dialog, the
        // clases_05 image, a count of 15 and false.
        routine(Clase5Nivel3Entreno1.class, DialogInfoClases5Nivel3Entreno1::new, R.drawable.clases_05, 15, false);
        // The true flag and 35 mark the rest. Every other argument matches M11's, which passes
        // false and 45.
        step(11, true, 35, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // z64 is M10's exercise, the one just finished. Exercise steps label the upcoming exercise
        // instead.
        neighbours(M10.class, M11.class, R.string.z64);
    }
}
