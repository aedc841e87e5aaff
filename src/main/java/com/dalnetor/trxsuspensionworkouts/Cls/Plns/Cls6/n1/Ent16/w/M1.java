/*
 * Sets up the first exercise step of the fifteen-count routine with constructor calls only,
 * holding no state.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.Clase6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.DialogInfoClases6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno16: exercise 1 of 15, z11, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        // Same routine arguments as every other step of this workout shown here.
        routine(Clase6Nivel1Entreno16.class, DialogInfoClases6Nivel1Entreno16::new, R.drawable.clases_06, 15, false);
        // Index 1 with false, the flag each M step shown passes where the P steps pass true.
        step(1, false, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // null as the previous link, since index 1 has no step before it; goes on to P2 and passes
        // z15, the name M2 gives to step.
        neighbours(null, P2.class, R.string.z15);
    }
}
