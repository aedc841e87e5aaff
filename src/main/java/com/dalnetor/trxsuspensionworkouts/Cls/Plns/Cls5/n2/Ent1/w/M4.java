/*
 * Builds an exercise step of Clase5Nivel2Entreno1, set up only by StepActivity calls in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.DialogInfoClases5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno1: exercise 4 of 15, z01, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase5Nivel2Entreno1.class, DialogInfoClases5Nivel2Entreno1::new, R.drawable.clases_05, 15, false);
        // Same data as P4's step() call but false where P4 passes true; z01 also appears in M3's
        // and P5's neighbours().
        step(4, false, 40, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // Links P4 and P5; z38 is the next exercise's title, shared with M5 and P5.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
