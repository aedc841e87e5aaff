/*
 * Declares rest step 13 of Clase6Nivel2Entreno18 through three constant calls to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.Clase6Nivel2Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.DialogInfoClases6Nivel2Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno18: rest before exercise 13 of 15, z45, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Clase6Nivel2Entreno18.class, DialogInfoClases6Nivel2Entreno18::new, R.drawable.clases_06, 15, false);
        // z45, with the same string literal, also appears in P5, M5 and M13, so this exercise
        // occurs twice in the routine.
        step(13, true, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // Navigation runs M12, then P13, then M13; z74 is the label M12 passes to step.
        neighbours(M12.class, M13.class, R.string.z74);
    }
}
