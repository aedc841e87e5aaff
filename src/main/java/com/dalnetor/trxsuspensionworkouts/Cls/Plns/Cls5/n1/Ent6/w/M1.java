/*
 * Configures the first exercise of Clase5Nivel1Entreno6. Exercise steps in this routine pass false
 * and 35 to step, while rest steps pass true and 45.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno6: exercise 1 of 15, z01, 35 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase5Nivel1Entreno6.class, DialogInfoClases5Nivel1Entreno6::new, R.drawable.clases_05, 15, false);
        step(1, false, 35, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // null marks that no step precedes this one. P2 follows, and z02 is the name M2 passes to
        // step.
        neighbours(null, P2.class, R.string.z02);
    }
}
