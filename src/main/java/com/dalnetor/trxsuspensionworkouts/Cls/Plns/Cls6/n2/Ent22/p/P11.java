/*
 * Configures the rest step before exercise eleven of Clase6Nivel2Entreno22 in its constructor,
 * placed between exercise steps M10 and M11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.Clase6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.DialogInfoClases6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno22: rest before exercise 11 of 15, z88, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        // The count 15 passed here differs from the 10 the Ent2 and Ent20 routines pass.
        routine(Clase6Nivel2Entreno22.class, DialogInfoClases6Nivel2Entreno22::new, R.drawable.clases_06, 15, false);
        // true marks a rest; the 40-second value and the exercise data describe the upcoming
        // exercise.
        step(11, true, 40, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // z78 differs from this step's own exercise, since rests name a different exercise in this
        // slot.
        neighbours(M10.class, M11.class, R.string.z78);
    }
}
