/*
 * Sets up the opening exercise screen of Clase6Nivel2Entreno5, the head of a chain that alternates
 * exercise screens with P rest screens up to M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.Clase6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.DialogInfoClases6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno5: exercise 1 of 15, z11, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase6Nivel2Entreno5.class, DialogInfoClases6Nivel2Entreno5::new, R.drawable.clases_06, 15, false);
        step(1, false, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // A null previous class marks the chain's start; the next link is rest screen P2, and z15
        // is the exercise P2 and M2 present.
        neighbours(null, P2.class, R.string.z15);
    }
}
