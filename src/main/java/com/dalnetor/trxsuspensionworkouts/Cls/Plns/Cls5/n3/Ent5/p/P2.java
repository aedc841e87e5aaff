/*
 * Configures the first in-between screen of Clase5Nivel3Entreno5, placed after M1 and before M2,
 * using index 2, the true flag and the z15 content that M2 passes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.DialogInfoClases5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno5: rest before exercise 2 of 15, z15, 50 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase5Nivel3Entreno5.class, DialogInfoClases5Nivel3Entreno5::new, R.drawable.clases_05, 15, false);
        step(2, true, 50, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // No P1 exists among these screens because M1 passes null as its previous class;
        // R.string.z11 is M1's exercise name, traced back from this link.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
