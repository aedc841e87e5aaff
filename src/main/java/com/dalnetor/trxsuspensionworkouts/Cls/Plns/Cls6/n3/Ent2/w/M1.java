/*
 * First exercise of Clase6Nivel3Entreno2 and the start of its step chain, configured only by its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.Clase6Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.DialogInfoClases6Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno2: exercise 1 of 10, z11, 45 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase6Nivel3Entreno2.class, DialogInfoClases6Nivel3Entreno2::new, R.drawable.clases_06, 10, false);
        // Runs the z11 exercise for 45 s with flag false.
        step(1, false, 45, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // The null previous link means there is no earlier step; the next is P2, and z15 is the
        // exercise P2 and M2 show.
        neighbours(null, P2.class, R.string.z15);
    }
}
