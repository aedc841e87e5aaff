/*
 * Declares exercise step 10 of Clase6Nivel2Entreno18 through constants given to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.Clase6Nivel2Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.DialogInfoClases6Nivel2Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno18: exercise 10 of 15, z38, 35 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Clase6Nivel2Entreno18.class, DialogInfoClases6Nivel2Entreno18::new, R.drawable.clases_06, 15, false);
        // z38 here is the label that P11 passes back to neighbours.
        step(10, false, 35, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // This step sits between P10 and P11; z22 is M11's exercise, passed ahead.
        neighbours(P10.class, P11.class, R.string.z22);
    }
}
