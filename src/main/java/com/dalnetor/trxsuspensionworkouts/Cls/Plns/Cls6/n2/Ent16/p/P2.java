/*
 * Sets up the first Entreno16 rest step, between exercise steps M1 and M2, through StepActivity's
 * routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.Clase6Nivel2Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.DialogInfoClases6Nivel2Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno16: rest before exercise 2 of 15, z15, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase6Nivel2Entreno16.class, DialogInfoClases6Nivel2Entreno16::new, R.drawable.clases_06, 15, false);
        step(2, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // M1 and M2 are the Ent16 classes of the same names. The label z11 is the exercise just
        // done in M1, and z15 above is what M2 runs next.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
