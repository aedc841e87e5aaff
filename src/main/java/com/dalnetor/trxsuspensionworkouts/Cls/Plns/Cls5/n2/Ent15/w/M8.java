/*
 * Sets up exercise 8 of Clase5Nivel2Entreno15 between rest screens P8 and P9, with a false flag
 * and 35 s.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.Clase5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.DialogInfoClases5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno15: exercise 8 of 15, z55, 35 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Clase5Nivel2Entreno15.class, DialogInfoClases5Nivel2Entreno15::new, R.drawable.clases_05, 15, false);
        step(8, false, 35, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z64 comes from the step() calls of P9 and M9, the following exercise.
        neighbours(P8.class, P9.class, R.string.z64);
    }
}
