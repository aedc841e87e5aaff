/*
 * Builds one rest screen of Clase5Nivel3Entreno7 in its constructor alone. It gives StepActivity
 * that workout's shared settings, the data of exercise 3, and its two neighbouring screens.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: rest before exercise 3 of 10, z32, 30 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_05, 10, false);
        // z32 and its string are also exercise 14 of Clase5Nivel3Entreno6, in P14 and M14.
        step(3, true, 30, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
