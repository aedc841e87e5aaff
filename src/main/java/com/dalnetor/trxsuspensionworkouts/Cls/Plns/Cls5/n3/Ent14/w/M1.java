/*
 * Sets up exercise step 1, the entry point of the fifteen-step Clase5Nivel3Entreno14 chain, with
 * no step before it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.Clase5Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.DialogInfoClases5Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno14: exercise 1 of 15, z78, 35 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase5Nivel3Entreno14.class, DialogInfoClases5Nivel3Entreno14::new, R.drawable.clases_05, 15, false);
        // False marks an exercise rather than a p step; z78 and its string argument recur in P8,
        // P9, M8 and M9.
        step(1, false, 35, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // A null previous class marks the start of the chain; z39 is P2's title key.
        neighbours(null, P2.class, R.string.z39);
    }
}
