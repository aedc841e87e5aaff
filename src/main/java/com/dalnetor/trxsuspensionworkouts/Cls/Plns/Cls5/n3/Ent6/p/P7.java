/*
 * Builds one rest screen of Clase5Nivel3Entreno6 in its constructor alone. It gives StepActivity
 * the shared routine settings, the data of exercise 7, and its two neighbouring screens.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: rest before exercise 7 of 15, z15, 35 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_05, 15, false);
        // z15 and its string also appear in Clase5Nivel3Entreno7 as exercise 2 there, with 30 in
        // place of 35.
        step(7, true, 35, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        neighbours(M6.class, M7.class, R.string.z11);
    }
}
