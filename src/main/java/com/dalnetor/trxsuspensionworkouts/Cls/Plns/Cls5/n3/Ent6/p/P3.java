/*
 * Builds one rest screen of Clase5Nivel3Entreno6 in its constructor alone. It gives StepActivity
 * the shared routine settings, the data of exercise 3, and its two neighbouring screens.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: rest before exercise 3 of 15, z63, 35 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_05, 15, false);
        step(3, true, 35, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // Links M2 to M3. z02 is M2's name resource, the same back-link pattern that P2 to P9 and
        // P13 to P15 all follow.
        neighbours(M2.class, M3.class, R.string.z02);
    }
}
