/*
 * Sets up exercise step 11 of the 15-step Clase6Nivel3Entreno22 routine, between rests P11 and
 * P12, through inherited StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.Clase6Nivel3Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno22: exercise 11 of 15, z88, 35 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Clase6Nivel3Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        step(11, false, 35, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // z93 is the name M12 uses; each exercise step names the exercise two steps ahead, past
        // the rest between them.
        neighbours(P11.class, P12.class, R.string.z93);
    }
}
