/*
 * Defines a Clase6Nivel2Entreno12 step that links M4 to M5 and is configured only through
 * inherited constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.DialogInfoClases6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno12: rest before exercise 5 of 15, z38, 60 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase6Nivel2Entreno12.class, DialogInfoClases6Nivel2Entreno12::new, R.drawable.clases_06, 15, false);
        // Clase6Nivel2Entreno11 uses z38 with the same literal as exercise 3 in M3 and exercise 15
        // in M15.
        step(5, true, 60, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // R.string.z01 is the exercise P4 carries in its step call, so the two must agree.
        neighbours(M4.class, M5.class, R.string.z01);
    }
}
