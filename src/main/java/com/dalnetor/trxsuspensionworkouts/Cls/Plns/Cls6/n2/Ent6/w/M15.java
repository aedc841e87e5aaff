/*
 * Configures the last of the 15 positions of Clase6Nivel2Entreno6 in its constructor, giving step
 * the false flag and the z102 resources.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.DialogInfoClases6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno6: exercise 15 of 15, z102, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase6Nivel2Entreno6.class, DialogInfoClases6Nivel2Entreno6::new, R.drawable.clases_06, 15, false);
        step(15, false, 40, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // P15 is the only neighbour given: the next class is null and the label is 0, where
        // earlier steps pass a class and a name resource.
        neighbours(P15.class, null, 0);
    }
}
