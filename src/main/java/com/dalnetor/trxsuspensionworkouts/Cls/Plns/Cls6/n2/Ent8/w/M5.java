/*
 * Configures exercise 5 of Clase6Nivel2Entreno8 between P5 and P6, using the 25-second value
 * common to the M classes of this routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.Clase6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.DialogInfoClases6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno8: exercise 5 of 8, z38, 25 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase6Nivel2Entreno8.class, DialogInfoClases6Nivel2Entreno8::new, R.drawable.clases_06, 8, false);
        step(5, false, 25, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // The third argument, z73, matches M6's step title.
        neighbours(P5.class, P6.class, R.string.z73);
    }
}
