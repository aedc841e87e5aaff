/*
 * Sets up w-package step 8 of Clase5Nivel2Entreno6, the exercise between P8 and P9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno6: exercise 8 of 15, z78, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Clase5Nivel2Entreno6.class, DialogInfoClases5Nivel2Entreno6::new, R.drawable.clases_05, 15, false);
        // P8 passes the same z78 resources and literal with true instead of false.
        step(8, false, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z01 is the name that M9 passes to step, the same resource that M1 uses.
        neighbours(P8.class, P9.class, R.string.z01);
    }
}
