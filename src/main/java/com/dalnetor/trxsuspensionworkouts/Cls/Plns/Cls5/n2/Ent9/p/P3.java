/*
 * Rest step 3 of Clase5Nivel2Entreno9, built from constants its constructor hands to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent9.Clase5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent9.DialogInfoClases5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent9.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent9.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno9: rest before exercise 3 of 10, z78, 50 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase5Nivel2Entreno9.class, DialogInfoClases5Nivel2Entreno9::new, R.drawable.clases_05, 10, false);
        // Same z78 ids and key as Ent8's step 3, but 50 s instead of 30.
        step(3, true, 50, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // Between M2 and M3; z15 is passed as the previous title, like P3 in Ent8.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
