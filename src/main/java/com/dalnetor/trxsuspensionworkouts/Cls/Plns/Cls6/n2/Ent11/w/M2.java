/*
 * Sets up the second exercise step of Clase6Nivel2Entreno11 entirely from constants, between P2
 * and P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno11: exercise 2 of 15, z33, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        // The routine arguments are identical across M2 to M15, so changing clases_06 or 15 means
        // changing all of them.
        routine(Clase6Nivel2Entreno11.class, DialogInfoClases6Nivel2Entreno11::new, R.drawable.clases_06, 15, false);
        step(2, false, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // R.string.z38 is the name M3 passes to step, so this label must track M3's exercise.
        neighbours(P2.class, P3.class, R.string.z38);
    }
}
