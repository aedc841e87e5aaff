/*
 * Configures step 9 of Clase6Nivel2Entreno19 with flag true, linking M8 forward to M9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.Clase6Nivel2Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.DialogInfoClases6Nivel2Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno19: rest before exercise 9 of 15, z64, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase6Nivel2Entreno19.class, DialogInfoClases6Nivel2Entreno19::new, R.drawable.clases_06, 15, false);
        // The exercise values match M9's step 9 (z64 with its description, gif and identifier).
        // Only the flag and the 40 against M9's 35 differ.
        step(9, true, 40, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // z55 is M8's step string.
        neighbours(M8.class, M9.class, R.string.z55);
    }
}
