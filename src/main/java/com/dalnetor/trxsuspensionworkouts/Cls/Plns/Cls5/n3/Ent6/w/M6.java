/*
 * Builds one exercise screen of Clase5Nivel3Entreno6 in its constructor alone. It gives
 * StepActivity the shared routine settings, the data of exercise 6, and the rest screens around
 * it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: exercise 6 of 15, z11, 45 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_05, 15, false);
        step(6, false, 45, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // P6 comes before and P7 after. z15 names exercise 7, as both M7 and P7 pass it.
        neighbours(P6.class, P7.class, R.string.z15);
    }
}
