/*
 * Sets up exercise step 12 of the 15-step Clase6Nivel3Entreno22 routine, between rests P12 and
 * P13, through inherited StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.Clase6Nivel3Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno22: exercise 12 of 15, z93, 35 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Clase6Nivel3Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        step(12, false, 35, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // z95 is M13's name, the exercise after rest P13.
        neighbours(P12.class, P13.class, R.string.z95);
    }
}
