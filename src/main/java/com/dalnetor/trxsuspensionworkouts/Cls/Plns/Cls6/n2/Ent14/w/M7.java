/*
 * Sets up an exercise step of Clase6Nivel2Entreno14 with fixed arguments, linking it between P7
 * and P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.Clase6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.DialogInfoClases6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno14: exercise 7 of 10, z102, 35 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase6Nivel2Entreno14.class, DialogInfoClases6Nivel2Entreno14::new, R.drawable.clases_06, 10, false);
        // These values mirror P7's step call apart from false instead of true and 35 instead of
        // 50.
        step(7, false, 35, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z37 equals the name resource that M8 gives to step.
        neighbours(P7.class, P8.class, R.string.z37);
    }
}
