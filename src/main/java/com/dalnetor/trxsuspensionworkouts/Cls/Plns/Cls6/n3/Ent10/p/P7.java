/*
 * Configures the step between M6 and M7 of the eight-step Ent10 routine, passing its routine, step
 * and neighbour values from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent10.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent10.Clase6Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent10.DialogInfoClases6Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent10.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent10.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno10: rest before exercise 7 of 8, z102, 10 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase6Nivel3Entreno10.class, DialogInfoClases6Nivel3Entreno10::new, R.drawable.clases_06, 8, true);
        // z102 and the string literal are repeated exactly in M7's step call. If one copy changes,
        // the other must change with it, or the two steps for this exercise disagree.
        step(7, true, 10, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        neighbours(M6.class, M7.class, R.string.z73);
    }
}
