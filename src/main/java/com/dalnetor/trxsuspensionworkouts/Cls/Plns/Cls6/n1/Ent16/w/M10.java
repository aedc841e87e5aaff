/*
 * Configures exercise step 10 by passing constants to StepActivity's routine, step and neighbours
 * calls from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.Clase6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.DialogInfoClases6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno16: exercise 10 of 15, z64, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Clase6Nivel1Entreno16.class, DialogInfoClases6Nivel1Entreno16::new, R.drawable.clases_06, 15, false);
        // False in the second argument, where each P step shown passes true.
        step(10, false, 40, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // Between P10 and P11; z33 is the name M11 passes to step, so each M step carries the name
        // of the exercise after it.
        neighbours(P10.class, P11.class, R.string.z33);
    }
}
