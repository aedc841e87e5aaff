/*
 * Builds the fourth exercise step of Clase6Nivel1Entreno7 through constructor calls only. The
 * routine arguments are repeated unchanged in each step class, so a change to the drawable or the
 * count of 10 has to be made in every file.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.Clase6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.DialogInfoClases6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno7: exercise 4 of 10, z38, 35 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase6Nivel1Entreno7.class, DialogInfoClases6Nivel1Entreno7::new, R.drawable.clases_06, 10, false);
        step(4, false, 35, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z39 is the resource M5 passes to step, naming the exercise that follows P5.
        neighbours(P4.class, P5.class, R.string.z39);
    }
}
