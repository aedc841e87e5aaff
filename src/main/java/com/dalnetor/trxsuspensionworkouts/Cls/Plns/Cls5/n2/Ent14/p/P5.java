/*
 * Configures the rest screen before exercise 5 of Clase5Nivel2Entreno14 through constructor calls
 * to StepActivity helpers.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.Clase5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.DialogInfoClases5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno14: rest before exercise 5 of 15, z45, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase5Nivel2Entreno14.class, DialogInfoClases5Nivel2Entreno14::new, R.drawable.clases_05, 15, false);
        step(5, true, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // Between M4 and M5; z12 is the title M4 passes to step, and z45 above is the id M4 gives
        // as the title of the exercise after this rest.
        neighbours(M4.class, M5.class, R.string.z12);
    }
}
