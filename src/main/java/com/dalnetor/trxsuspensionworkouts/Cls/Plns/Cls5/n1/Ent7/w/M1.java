/*
 * Configures the first exercise of the ten-step workout. It passes null as the previous step and
 * links forward to rest step P2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno7: exercise 1 of 10, z11, 35 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase5Nivel1Entreno7.class, DialogInfoClases5Nivel1Entreno7::new, R.drawable.clases_05, 10, false);
        step(1, false, 35, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // Null is passed for the previous class here, just as M15 passes null for the next one.
        neighbours(null, P2.class, R.string.z15);
    }
}
