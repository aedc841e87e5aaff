/*
 * Configures the opening exercise step of the Ent11 routine. It passes null where other steps name
 * a previous class, and it leads to P2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.Clase6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.DialogInfoClases6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno11: exercise 1 of 15, z63, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase6Nivel3Entreno11.class, DialogInfoClases6Nivel3Entreno11::new, R.drawable.clases_06, 15, false);
        step(1, false, 40, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // z33 is the exercise of step 2, which P2 shows next, so an M step's string looks forward.
        neighbours(null, P2.class, R.string.z33);
    }
}
