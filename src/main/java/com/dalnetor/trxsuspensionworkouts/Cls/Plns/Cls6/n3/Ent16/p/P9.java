/*
 * Configures a step screen by passing fixed values to the inherited routine, step and neighbours
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.Clase6Nivel3Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.DialogInfoClases6Nivel3Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno16: rest before exercise 9 of 15, z32, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase6Nivel3Entreno16.class, DialogInfoClases6Nivel3Entreno16::new, R.drawable.clases_06, 15, false);
        // z32 with this Gifs entry and literal matches Entreno15's M14.
        step(9, true, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // Between M8 and M9; z37 is the string P8 passes to step, the exercise before.
        neighbours(M8.class, M9.class, R.string.z37);
    }
}
