/*
 * Rest screen whose constructor supplies routine, step and neighbour data to StepActivity and
 * declares nothing else.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.Clase6Nivel3Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.DialogInfoClases6Nivel3Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno17: rest before exercise 8 of 10, z37, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Clase6Nivel3Entreno17.class, DialogInfoClases6Nivel3Entreno17::new, R.drawable.clases_06, 10, false);
        // Same values as M8's step call apart from true in the second argument.
        step(8, true, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // Links M7 and M8; R.string.z102 matches M7's step name id.
        neighbours(M7.class, M8.class, R.string.z102);
    }
}
