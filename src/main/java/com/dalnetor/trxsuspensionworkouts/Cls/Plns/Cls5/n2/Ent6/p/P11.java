/*
 * Sets up step 11 of Clase5Nivel2Entreno6 as a p-package step, which comes before M11 and shares
 * its exercise resources.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno6: rest before exercise 11 of 15, z22, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Clase5Nivel2Entreno6.class, DialogInfoClases5Nivel2Entreno6::new, R.drawable.clases_05, 15, false);
        // The name, description, gif and string literal all match M11's step call, so this step
        // presents the exercise that comes next; true marks the p-package kind.
        step(11, true, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        neighbours(M10.class, M11.class, R.string.z38);
    }
}
