/*
 * Builds exercise step 6 of Clase6Nivel1Entreno12 from StepActivity, using nothing but constructor
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno12: exercise 6 of 15, z73, 35 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase6Nivel1Entreno12.class, DialogInfoClases6Nivel1Entreno12::new, R.drawable.clases_06, 15, false);
        // The number 6 equals the digit in this class name and in P6, which is passed as the first
        // neighbour.
        step(6, false, 35, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z102 is M7's step title, matching the exercise that follows.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
