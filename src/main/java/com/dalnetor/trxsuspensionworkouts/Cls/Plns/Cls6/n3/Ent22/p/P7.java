/*
 * Sets up rest step 7 of the 15-step Clase6Nivel3Entreno22 routine, between exercises M6 and M7,
 * through inherited StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.Clase6Nivel3Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno22: rest before exercise 7 of 15, z55, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase6Nivel3Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        // Reuses M7's name, description, Gifs entry and literal, so the rest shows the exercise
        // that follows it; rest steps pass true with 40 s, exercise steps false with 35 s.
        step(7, true, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // The z49 resource is the name M6, the previous step, passes to step.
        neighbours(M6.class, M7.class, R.string.z49);
    }
}
