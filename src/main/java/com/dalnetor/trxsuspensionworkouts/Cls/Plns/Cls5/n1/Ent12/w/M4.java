/*
 * Configures exercise 4 of Clase5Nivel1Entreno12 entirely through constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.Clase5Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.DialogInfoClases5Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno12: exercise 4 of 15, z01, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase5Nivel1Entreno12.class, DialogInfoClases5Nivel1Entreno12::new, R.drawable.clases_05, 15, false);
        // The z01 resources and video id string here are the ones P4 also passes.
        step(4, false, 40, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z38 is passed because M5, the next exercise, uses z38.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
