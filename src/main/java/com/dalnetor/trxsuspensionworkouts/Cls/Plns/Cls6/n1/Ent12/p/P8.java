/*
 * Configures the Ent12 rest screen between M7 and M8 in its constructor, with the same routine
 * arguments as the other Ent12 steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno12: rest before exercise 8 of 15, z37, 65 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Clase6Nivel1Entreno12.class, DialogInfoClases6Nivel1Entreno12::new, R.drawable.clases_06, 15, false);
        step(8, true, 65, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z102 repeats P7's step resource, naming the exercise done just before this rest, and P9
        // repeats z37 from above.
        neighbours(M7.class, M8.class, R.string.z102);
    }
}
