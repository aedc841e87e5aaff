/*
 * Builds one exercise screen of Clase5Nivel3Entreno6 in its constructor alone. It gives
 * StepActivity the shared routine settings, the data of exercise 8, and the rest screens around
 * it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: exercise 8 of 15, z78, 45 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_05, 15, false);
        step(8, false, 45, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z01 is the name of exercise 9 and also of exercise 1, so M1 and M9 share the same name
        // resource.
        neighbours(P8.class, P9.class, R.string.z01);
    }
}
