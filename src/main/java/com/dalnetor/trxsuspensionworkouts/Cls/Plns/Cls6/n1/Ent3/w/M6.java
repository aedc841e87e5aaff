/*
 * Configures exercise 6 of Clase6Nivel1Entreno3, reached from P6 and leading to P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.Clase6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.DialogInfoClases6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno3: exercise 6 of 8, z73, 20 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase6Nivel1Entreno3.class, DialogInfoClases6Nivel1Entreno3::new, R.drawable.clases_06, 8, true);
        // The z73 key, description and gif must stay aligned with P6, which repeats them with the
        // same final string.
        step(6, false, 20, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z102 is the title M7 registers, given here as the next exercise.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
