/*
 * Configures the final exercise screen of the routine, reached from the rest screen P15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.Clase6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.DialogInfoClases6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno20: exercise 10 of 10, z15, 35 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase6Nivel3Entreno20.class, DialogInfoClases6Nivel3Entreno20::new, R.drawable.clases_06, 10, false);
        step(15, false, 35, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // null as the next step and 0 in place of a string resource end the chain, so no following
        // exercise is named; index 15 is shared with P15, the screen before it.
        neighbours(P15.class, null, 0);
    }
}
