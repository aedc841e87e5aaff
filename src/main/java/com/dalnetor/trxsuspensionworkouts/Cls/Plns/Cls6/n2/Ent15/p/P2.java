/*
 * Sets up the step with true as its flag that sits between M1 and M2 of Clase6Nivel2Entreno15,
 * making the routine, step and neighbours calls in that fixed order in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno15: rest before exercise 2 of 15, z02, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        // These match the routine arguments of the other Ent15 steps shown: a count of 15, false,
        // and DialogInfoClases6Nivel2Entreno15::new.
        routine(Clase6Nivel2Entreno15.class, DialogInfoClases6Nivel2Entreno15::new, R.drawable.clases_06, 15, false);
        // Index 2 lines up with the neighbours below, which place this step after M1 and before
        // M2.
        step(2, true, 40, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        neighbours(M1.class, M2.class, R.string.z01);
    }
}
