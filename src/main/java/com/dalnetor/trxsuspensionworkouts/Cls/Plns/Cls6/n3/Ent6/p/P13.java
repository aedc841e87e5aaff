/*
 * Sets up rest step 13 of Clase6Nivel3Entreno6 through three inherited calls, between M12 and M13.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno6: rest before exercise 13 of 15, z28, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Clase6Nivel3Entreno6.class, DialogInfoClases6Nivel3Entreno6::new, R.drawable.clases_06, 15, false);
        // True and 40, like the other rest steps of this routine; z28 also appears in P5 with the
        // same id string.
        step(13, true, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // z73 is the label P12 passes to step, so this slot names the previous exercise.
        neighbours(M12.class, M13.class, R.string.z73);
    }
}
