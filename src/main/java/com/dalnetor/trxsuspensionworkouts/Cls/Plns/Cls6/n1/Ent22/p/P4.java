/*
 * Builds the screen linked from M3 to M4 using three inherited calls, with no state or logic of
 * its own.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.Clase6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno22: rest before exercise 4 of 15, z39, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase6Nivel1Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        // Number 4, z39 texts, gif and literal match M4; the same z39 literal reappears in P5 of
        // Clase6Nivel1Entreno23.
        step(4, true, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z37 matches M3's title.
        neighbours(M3.class, M4.class, R.string.z37);
    }
}
