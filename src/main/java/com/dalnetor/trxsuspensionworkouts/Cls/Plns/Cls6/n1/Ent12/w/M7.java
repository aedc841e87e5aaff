/*
 * Places exercise step 7 in the StepActivity flow, linking it to P7 before it and P8 after it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno12: exercise 7 of 15, z102, 35 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase6Nivel1Entreno12.class, DialogInfoClases6Nivel1Entreno12::new, R.drawable.clases_06, 15, false);
        // The name z102 repeats in the title, the description and the Gifs field, the same
        // three-way pairing that each step here uses.
        step(7, false, 35, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z37 is the title M8 passes to step; each M here pairs its next class with the title of
        // the next exercise.
        neighbours(P7.class, P8.class, R.string.z37);
    }
}
