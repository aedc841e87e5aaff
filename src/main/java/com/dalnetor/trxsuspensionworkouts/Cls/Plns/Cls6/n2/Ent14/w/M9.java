/*
 * Sets up the second-to-last exercise step of Clase6Nivel2Entreno14, which leads into P15 rather
 * than a P10 class.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.Clase6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.DialogInfoClases6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno14: exercise 9 of 10, z32, 35 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Clase6Nivel2Entreno14.class, DialogInfoClases6Nivel2Entreno14::new, R.drawable.clases_06, 10, false);
        // P9 passes the same index, name, description, gif and string literal, with true and 50 in
        // place of false and 35.
        step(9, false, 35, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // The next class is P15, and z64 is the name resource used by both P15 and M15, the step
        // that follows it.
        neighbours(P9.class, P15.class, R.string.z64);
    }
}
