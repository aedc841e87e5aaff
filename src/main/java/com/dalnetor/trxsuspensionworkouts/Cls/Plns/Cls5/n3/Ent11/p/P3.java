/*
 * Configures the Ent11 rest screen before exercise 3, between work steps M2 and M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.Clase5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.DialogInfoClases5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno11: rest before exercise 3 of 15, z38, 35 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase5Nivel3Entreno11.class, DialogInfoClases5Nivel3Entreno11::new, R.drawable.clases_05, 15, false);
        // z38 is used again at P15, which makes exercise 3's move also the last exercise of the
        // workout.
        step(3, true, 35, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z33 is P2's title, so this label names exercise 2, the one just completed.
        neighbours(M2.class, M3.class, R.string.z33);
    }
}
