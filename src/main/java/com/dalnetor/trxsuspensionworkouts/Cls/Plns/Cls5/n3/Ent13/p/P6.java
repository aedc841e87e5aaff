/*
 * Configures the pause before exercise step 6 of the 10-count Ent13 routine through three
 * inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.Clase5Nivel3Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.DialogInfoClases5Nivel3Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno13: rest before exercise 6 of 10, z28, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase5Nivel3Entreno13.class, DialogInfoClases5Nivel3Entreno13::new, R.drawable.clases_05, 10, false);
        // This call matches M6's step call except the flag, which is true here and false there.
        step(6, true, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // Placed between M5 and M6; z38 is M5's step content, the exercise just finished.
        neighbours(M5.class, M6.class, R.string.z38);
    }
}
