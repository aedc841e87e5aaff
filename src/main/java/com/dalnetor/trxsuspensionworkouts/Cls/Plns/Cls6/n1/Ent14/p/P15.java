/*
 * Builds a Clase6Nivel1Entreno14 screen whose step call passes true, whereas that routine's M
 * steps pass false. It sits between M9 and M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent14.Clase6Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent14.DialogInfoClases6Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent14.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent14.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno14: rest before exercise 10 of 10, z64, 50 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Clase6Nivel1Entreno14.class, DialogInfoClases6Nivel1Entreno14::new, R.drawable.clases_06, 10, false);
        // The number 15 matches M15, the screen linked next. The 50 seconds exceed the 35 that
        // each M step passes.
        step(15, true, 50, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // z32 is M9's title, the preceding exercise, because each P step here passes the title of
        // the M step before it.
        neighbours(M9.class, M15.class, R.string.z32);
    }
}
