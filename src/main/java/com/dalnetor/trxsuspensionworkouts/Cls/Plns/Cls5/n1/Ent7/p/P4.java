/*
 * Configures the rest at position 4, between exercises M3 and M4, with the same routine arguments
 * as every other Ent7 step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno7: rest before exercise 4 of 10, z38, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase5Nivel1Entreno7.class, DialogInfoClases5Nivel1Entreno7::new, R.drawable.clases_05, 10, false);
        // Position 4 is shared with M4. The rest and the exercise at one position differ in the
        // boolean, which is true here.
        step(4, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        neighbours(M3.class, M4.class, R.string.z32);
    }
}
