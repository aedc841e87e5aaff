/*
 * Builds one exercise screen of Clase5Nivel3Entreno6 in its constructor alone. It gives
 * StepActivity the shared routine settings, the data of exercise 10, and the rest screens around
 * it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: exercise 10 of 15, z38, 45 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_05, 15, false);
        step(10, false, 45, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // Links P10 to P11. z22 is M11's name resource for exercise 11, and M1 to M14 each pass
        // the next exercise's name here in the same way.
        neighbours(P10.class, P11.class, R.string.z22);
    }
}
