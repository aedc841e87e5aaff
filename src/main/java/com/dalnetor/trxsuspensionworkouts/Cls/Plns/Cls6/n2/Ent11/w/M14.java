/*
 * Wires one step of Clase6Nivel2Entreno11 into the chain between P14 and P15, using only inherited
 * calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno11: exercise 14 of 15, z32, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Clase6Nivel2Entreno11.class, DialogInfoClases6Nivel2Entreno11::new, R.drawable.clases_06, 15, false);
        // Ent12 P9 pairs z32 with the same string literal, so the two exercise entries should stay
        // alike.
        step(14, false, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // R.string.z38 equals the name passed to step by M15, the final exercise, so this label
        // must follow M15.
        neighbours(P14.class, P15.class, R.string.z38);
    }
}
