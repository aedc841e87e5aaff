/*
 * Sets up the exercise at position 6 of the workout, following rest step P6 and preceding P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno7: exercise 6 of 10, z43, 35 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase5Nivel1Entreno7.class, DialogInfoClases5Nivel1Entreno7::new, R.drawable.clases_05, 10, false);
        step(6, false, 35, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z49 names the exercise after P7; it is the same resource that M7 and P7 give to step().
        neighbours(P6.class, P7.class, R.string.z49);
    }
}
