/*
 * Sets up exercise step 3 of the 15-step Clase6Nivel3Entreno22 routine, between rests P3 and P4,
 * through inherited StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.Clase6Nivel3Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno22: exercise 3 of 15, z37, 35 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase6Nivel3Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        step(3, false, 35, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z39 is M4's name, the exercise after rest P4.
        neighbours(P3.class, P4.class, R.string.z39);
    }
}
