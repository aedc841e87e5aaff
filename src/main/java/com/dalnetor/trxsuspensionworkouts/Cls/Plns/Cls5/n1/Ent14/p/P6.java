/*
 * Constructor-only setup of rest step 6 in Clase5Nivel1Entreno14, with z11 resources and 40
 * seconds.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.Clase5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.DialogInfoClases5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno14: rest before exercise 6 of 15, z11, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase5Nivel1Entreno14.class, DialogInfoClases5Nivel1Entreno14::new, R.drawable.clases_05, 15, false);
        step(6, true, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // Previous M5, next M6. z45 is the title resource used in P5's step call.
        neighbours(M5.class, M6.class, R.string.z45);
    }
}
