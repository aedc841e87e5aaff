/*
 * Configures exercise step 2 of Clase6Nivel2Entreno1 in its constructor, handing StepActivity the
 * routine, this exercise and the rest steps on each side.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.Clase6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.DialogInfoClases6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno1: exercise 2 of 15, z15, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase6Nivel2Entreno1.class, DialogInfoClases6Nivel2Entreno1::new, R.drawable.clases_06, 15, false);
        // The z15 ids and literal are repeated in P2, and M1 uses z15 as its next-step label.
        step(2, false, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // P2 precedes this step and P3 follows it; z78 is the name id that M3 passes to step.
        neighbours(P2.class, P3.class, R.string.z78);
    }
}
