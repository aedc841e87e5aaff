/*
 * Configures the rest screen leading into exercise 6 of Clase5Nivel2Entreno15, carrying M6's z49
 * content with the rest flag and a 40 s time.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.Clase5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.DialogInfoClases5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno15: rest before exercise 6 of 15, z49, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase5Nivel2Entreno15.class, DialogInfoClases5Nivel2Entreno15::new, R.drawable.clases_05, 15, false);
        step(6, true, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z43 comes from M5's step() call, so the label matches the first linked class, M5.
        neighbours(M5.class, M6.class, R.string.z43);
    }
}
