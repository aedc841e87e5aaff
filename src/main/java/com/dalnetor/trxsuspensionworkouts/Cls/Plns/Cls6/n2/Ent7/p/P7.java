/*
 * Builds position 7 of the 10-step Clase6Nivel2Entreno7 sequence in its constructor from the
 * inherited routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.DialogInfoClases6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno7: rest before exercise 7 of 10, z49, 35 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase6Nivel2Entreno7.class, DialogInfoClases6Nivel2Entreno7::new, R.drawable.clases_06, 10, false);
        // Like every rest step in this package, this passes 35 s and true; z49 is also the name M6
        // hands to neighbours.
        step(7, true, 35, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z43 is the name M6, the earlier class, passes to step.
        neighbours(M6.class, M7.class, R.string.z43);
    }
}
