/*
 * Configures the rest step before exercise 4 of Clase6Nivel2Entreno1 in its constructor, giving
 * StepActivity the routine, the coming exercise and the steps around it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.Clase6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.DialogInfoClases6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno1: rest before exercise 4 of 15, z01, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase6Nivel2Entreno1.class, DialogInfoClases6Nivel2Entreno1::new, R.drawable.clases_06, 15, false);
        // The z01 ids and literal also appear in M4 of Clase6Nivel1Entreno9, which runs 35 s where
        // this training runs 40 s.
        step(4, true, 40, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // The step sits between M3 and M4; z78 is the name id M3 passes to step, so the label
        // refers to the exercise just completed.
        neighbours(M3.class, M4.class, R.string.z78);
    }
}
