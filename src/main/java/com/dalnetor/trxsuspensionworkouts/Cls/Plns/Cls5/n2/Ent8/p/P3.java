/*
 * Configures rest step 3 of Clase5Nivel2Entreno8 by handing constants to the inherited setup calls
 * in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.DialogInfoClases5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno8: rest before exercise 3 of 8, z78, 30 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase5Nivel2Entreno8.class, DialogInfoClases5Nivel2Entreno8::new, R.drawable.clases_05, 8, false);
        step(3, true, 30, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // Between M2 and M3; z15 is M2's title, following the rest-step pattern of passing the
        // previous exercise's title, and the z78 content above is what M3 uses.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
