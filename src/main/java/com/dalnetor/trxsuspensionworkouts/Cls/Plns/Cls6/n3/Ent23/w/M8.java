/*
 * Sets up exercise step 8 of the 10-step Clase6Nivel3Entreno23 routine, between rests P8 and P9,
 * through inherited StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.Clase6Nivel3Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.DialogInfoClases6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno23: exercise 8 of 10, z74, 35 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Clase6Nivel3Entreno23.class, DialogInfoClases6Nivel1Entreno23::new, R.drawable.clases_06, 10, false);
        step(8, false, 35, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // z75 is the name rest P9 shows, so this label matches the exercise after that rest.
        neighbours(P8.class, P9.class, R.string.z75);
    }
}
