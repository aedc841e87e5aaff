/*
 * Sets up exercise step 10 of the 15-step Clase6Nivel3Entreno22 routine, between rests P10 and
 * P11, through inherited StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.Clase6Nivel3Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno22: exercise 10 of 15, z78, 35 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Clase6Nivel3Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        step(10, false, 35, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z88 is the name M11 passes to step, the exercise reached after rest P11.
        neighbours(P10.class, P11.class, R.string.z88);
    }
}
