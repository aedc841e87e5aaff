/*
 * Sets up the rest step ahead of exercise 5 of Clase5Nivel1Entreno6. z28 and its literal also
 * appear in P13 and M13, so the same exercise data recurs later in the routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno6: rest before exercise 5 of 15, z28, 45 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase5Nivel1Entreno6.class, DialogInfoClases5Nivel1Entreno6::new, R.drawable.clases_05, 15, false);
        step(5, true, 45, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // M4 comes before and M5 after. z07 matches P4's step name, so it names the exercise
        // before this rest.
        neighbours(M4.class, M5.class, R.string.z07);
    }
}
