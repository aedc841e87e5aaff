/*
 * Configures step 9 of Clase5Nivel2Entreno6, a w-package step that repeats the z01 exercise of
 * step 1.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno6: exercise 9 of 15, z01, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        // Uses the same routine arguments as every other step in this workout, including the count
        // of 15.
        routine(Clase5Nivel2Entreno6.class, DialogInfoClases5Nivel2Entreno6::new, R.drawable.clases_05, 15, false);
        step(9, false, 40, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // Links P9 before and P10 after; z38 is M10's name resource, so the label describes the
        // exercise following P10.
        neighbours(P9.class, P10.class, R.string.z38);
    }
}
