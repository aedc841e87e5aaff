/*
 * Sets up exercise 2 of Clase5Nivel1Entreno9, a 35-second z15 step between rests P2 and P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.Clase5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.DialogInfoClases5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno9: exercise 2 of 10, z15, 35 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase5Nivel1Entreno9.class, DialogInfoClases5Nivel1Entreno9::new, R.drawable.clases_05, 10, false);
        // false marks an exercise. The rest P2 before it passes true with the same number 2 and
        // the same resources.
        step(2, false, 35, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z78 is the exercise P3 leads into, performed by M3.
        neighbours(P2.class, P3.class, R.string.z78);
    }
}
