/*
 * Configures the first exercise step of the ten-count routine through three constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.Clase6Nivel1Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.DialogInfoClases6Nivel1Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent17.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno17: exercise 1 of 10, z11, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase6Nivel1Entreno17.class, DialogInfoClases6Nivel1Entreno17::new, R.drawable.clases_06, 10, false);
        // Index 1 with false and the name z11, which P2 passes to neighbours.
        step(1, false, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "diViHOkOZyg");
        // null as the previous link; goes on to P2 with z15, the name M2 passes to step.
        neighbours(null, P2.class, R.string.z15);
    }
}
