/*
 * Sets up the first p-package step of Clase5Nivel2Entreno6, numbered 2, which sits between M1 and
 * M2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno6: rest before exercise 2 of 15, z02, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase5Nivel2Entreno6.class, DialogInfoClases5Nivel2Entreno6::new, R.drawable.clases_05, 15, false);
        // The step number is that of the following exercise, M2, whose z02 resources and string
        // literal are repeated here with the flag set to true.
        step(2, true, 40, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // z01 names M1.
        neighbours(M1.class, M2.class, R.string.z01);
    }
}
