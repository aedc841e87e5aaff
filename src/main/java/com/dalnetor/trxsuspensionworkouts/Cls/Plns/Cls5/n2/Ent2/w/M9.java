/*
 * Sets up exercise step 9 of Clase5Nivel2Entreno2, placed after P9 and leading to P15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.Clase5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.DialogInfoClases5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno2: exercise 9 of 10, z32, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Clase5Nivel2Entreno2.class, DialogInfoClases5Nivel2Entreno2::new, R.drawable.clases_05, 10, false);
        // Index 9 with z32 matches the values of P9, apart from the rest flag and the duration.
        step(9, false, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // Next is P15, and z64 is the exercise passed by M15, which follows P15.
        neighbours(P9.class, P15.class, R.string.z64);
    }
}
