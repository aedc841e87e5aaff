/*
 * Configures the rest step between M1 and M2 of Clase5Nivel2Entreno4 through three calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.Clase5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.DialogInfoClases5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno4: rest before exercise 2 of 8, z33, 10 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase5Nivel2Entreno4.class, DialogInfoClases5Nivel2Entreno4::new, R.drawable.clases_05, 8, true);
        // Exercise z33 runs with 10 and a true flag; Ent4 passes the same drawable, 8 and true as
        // Ent3.
        step(2, true, 10, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // The label z63 differs from the z11 that the Ent3 P2 passes, although the previous class
        // is again named M1.
        neighbours(M1.class, M2.class, R.string.z63);
    }
}
