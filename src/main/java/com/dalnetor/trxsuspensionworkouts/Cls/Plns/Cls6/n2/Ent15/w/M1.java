/*
 * Sets up the first exercise step of the routine through StepActivity's routine, step and
 * neighbours calls, all with fixed values.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno15: exercise 1 of 15, z01, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase6Nivel2Entreno15.class, DialogInfoClases6Nivel2Entreno15::new, R.drawable.clases_06, 15, false);
        step(1, false, 40, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // The previous class is null because step 1 has nothing before it. The next class is the
        // rest step P2, and the label z02 is the exercise of M2.
        neighbours(null, P2.class, R.string.z02);
    }
}
