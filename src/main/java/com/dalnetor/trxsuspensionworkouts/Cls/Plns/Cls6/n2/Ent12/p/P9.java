/*
 * Defines one Clase6Nivel2Entreno12 step that links M8 and M9 through the inherited routine, step
 * and neighbours methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.DialogInfoClases6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno12: rest before exercise 9 of 15, z32, 60 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase6Nivel2Entreno12.class, DialogInfoClases6Nivel2Entreno12::new, R.drawable.clases_06, 15, false);
        // z32 with this literal is also exercise 14 of Clase6Nivel2Entreno11, in its M14.
        step(9, true, 60, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // R.string.z37 is the exercise held by P8's step call.
        neighbours(M8.class, M9.class, R.string.z37);
    }
}
