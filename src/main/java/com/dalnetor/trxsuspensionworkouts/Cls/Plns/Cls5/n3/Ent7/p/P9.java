/*
 * Builds one rest screen of Clase5Nivel3Entreno7 in its constructor alone. It gives StepActivity
 * that workout's shared settings, the data of exercise 9, and its two neighbouring screens.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: rest before exercise 9 of 10, z75, 30 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_05, 10, false);
        step(9, true, 30, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // Links M8 to M9 and passes z74, the resource P8 gives exercise 8.
        neighbours(M8.class, M9.class, R.string.z74);
    }
}
