/*
 * Configures exercise 9 of Clase5Nivel1Entreno5. It passes StepActivity the routine settings
 * shared with M8, its own exercise resources and the rest steps around it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno5: exercise 9 of 15, z32, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Clase5Nivel1Entreno5.class, DialogInfoClases5Nivel1Entreno5::new, R.drawable.clases_05, 15, false);
        step(9, false, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // P9 precedes and P10 follows. z64 is given as the name of the next exercise, just as M8
        // gives z32 for this one.
        neighbours(P9.class, P10.class, R.string.z64);
    }
}
