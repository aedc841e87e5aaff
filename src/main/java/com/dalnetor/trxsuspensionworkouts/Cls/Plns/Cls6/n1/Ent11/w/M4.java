/*
 * Sets up exercise 4 of Ent11 between P4 and P5; its constructor only forwards constants to the
 * StepActivity setup methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno11: exercise 4 of 15, z39, 35 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase6Nivel1Entreno11.class, DialogInfoClases6Nivel1Entreno11::new, R.drawable.clases_06, 15, false);
        step(4, false, 35, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // Links rest screen P4 and rest screen P5, and z43 is M5's step resource, naming the
        // exercise reached after P5.
        neighbours(P4.class, P5.class, R.string.z43);
    }
}
