/*
 * Sets up the opening exercise step of the fifteen-step routine, with 45 s for z01.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno6: exercise 1 of 15, z01, 45 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase6Nivel3Entreno6.class, DialogInfoClases6Nivel3Entreno6::new, R.drawable.clases_06, 15, false);
        step(1, false, 45, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // The null previous class marks this as the start of the chain. z02 is the exercise M2
        // sets, and M2 comes right after the rest step P2.
        neighbours(null, P2.class, R.string.z02);
    }
}
