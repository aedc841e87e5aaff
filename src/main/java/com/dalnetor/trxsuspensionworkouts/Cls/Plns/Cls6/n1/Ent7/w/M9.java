/*
 * Configures exercise step 9 of Clase6Nivel1Entreno7, the last but one, with the z75 resources and
 * 35 seconds.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.Clase6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.DialogInfoClases6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno7: exercise 9 of 10, z75, 35 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Clase6Nivel1Entreno7.class, DialogInfoClases6Nivel1Entreno7::new, R.drawable.clases_06, 10, false);
        step(9, false, 35, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // The next class is P15, not P10. The classes for the final rest and exercise carry 15 in
        // their names, as M15 and P15 show in the Ent8 and Ent9 packages. By the same pattern as
        // the other exercise steps, z99 names the exercise after P15.
        neighbours(P9.class, P15.class, R.string.z99);
    }
}
