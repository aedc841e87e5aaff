/*
 * Sets up exercise step 7 of the fifteen-step Clase5Nivel3Entreno14 routine, placed between P7 and
 * P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.Clase5Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.DialogInfoClases5Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno14: exercise 7 of 15, z15, 35 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase5Nivel3Entreno14.class, DialogInfoClases5Nivel3Entreno14::new, R.drawable.clases_05, 15, false);
        // z15 matches P7, and P8 passes the same z15 back as its previous-exercise key.
        step(7, false, 35, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z78 is the title key of P8, the next step.
        neighbours(P7.class, P8.class, R.string.z78);
    }
}
