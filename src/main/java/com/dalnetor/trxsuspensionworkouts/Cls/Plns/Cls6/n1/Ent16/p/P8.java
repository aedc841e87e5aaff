/*
 * Defines a timed step by passing constants to StepActivity's routine, step and neighbours calls
 * in its constructor; nothing else runs here.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.Clase6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.DialogInfoClases6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno16: rest before exercise 8 of 15, z37, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Clase6Nivel1Entreno16.class, DialogInfoClases6Nivel1Entreno16::new, R.drawable.clases_06, 15, false);
        // Differs from M8's step call only in the true flag; index, name, description, gif and
        // string all match.
        step(8, true, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // Between M7 and M8, carrying z102, the name M7 passes to step.
        neighbours(M7.class, M8.class, R.string.z102);
    }
}
