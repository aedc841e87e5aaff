/*
 * Sets up the closing exercise step of the ten-step routine, with 40 s for z99 and only a previous
 * neighbour linked.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.Clase6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.DialogInfoClases6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno7: exercise 10 of 10, z99, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase6Nivel3Entreno7.class, DialogInfoClases6Nivel3Entreno7::new, R.drawable.clases_06, 10, false);
        step(15, false, 40, R.string.z99, R.string.Desc_z99, Gifs.z99, "eEH107-AsGI");
        // A null next class and 0 for the name id end the chain, mirroring M1's null previous
        // class.
        neighbours(P15.class, null, 0);
    }
}
