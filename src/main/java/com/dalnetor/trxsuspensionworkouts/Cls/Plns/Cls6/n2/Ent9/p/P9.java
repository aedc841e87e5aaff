/*
 * Declares the step between M8 and M9 of Clase6Nivel2Entreno9, carrying z32 and its related
 * resources with the true flag and 50 seconds.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.Clase6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.DialogInfoClases6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno9: rest before exercise 9 of 10, z32, 50 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase6Nivel2Entreno9.class, DialogInfoClases6Nivel2Entreno9::new, R.drawable.clases_06, 10, false);
        step(9, true, 50, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // z37 is M8's title, the exercise completed before this step.
        neighbours(M8.class, M9.class, R.string.z37);
    }
}
