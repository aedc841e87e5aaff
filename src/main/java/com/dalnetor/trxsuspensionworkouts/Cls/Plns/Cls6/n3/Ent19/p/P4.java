/*
 * Sets step 4 of the Ent19 routine between M3 and M4, passing exercise z39 with true and 40
 * seconds.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.Clase6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.DialogInfoClases6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno19: rest before exercise 4 of 15, z39, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase6Nivel3Entreno19.class, DialogInfoClases6Nivel3Entreno19::new, R.drawable.clases_06, 15, false);
        // z39 with this literal also appears in Ent18's P2 and M2.
        step(4, true, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z38 is the exercise P3 passes to step, the one before this step in the chain.
        neighbours(M3.class, M4.class, R.string.z38);
    }
}
