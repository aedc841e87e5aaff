/*
 * Configures rest step P2 of Clase6Nivel3Entreno14 in its constructor, reusing exercise M2's data
 * but passing true and 50 where M2 passes false and 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent14.Clase6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent14.DialogInfoClases6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent14.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent14.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno14: rest before exercise 2 of 10, z15, 50 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase6Nivel3Entreno14.class, DialogInfoClases6Nivel3Entreno14::new, R.drawable.clases_06, 10, false);
        step(2, true, 50, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // Rest steps hand on the title of the step before: z11 is what M1 passes to step.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
