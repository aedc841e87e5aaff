/*
 * Configures step 13 of Clase5Nivel2Entreno6 between the p-package steps P13 and P14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno6: exercise 13 of 15, z28, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Clase5Nivel2Entreno6.class, DialogInfoClases5Nivel2Entreno6::new, R.drawable.clases_05, 15, false);
        // Uses the z28 resources and the same literal that M5 of this workout uses at step 5, and
        // P13 repeats them just before.
        step(13, false, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // z32 is M14's name resource.
        neighbours(P13.class, P14.class, R.string.z32);
    }
}
