/*
 * Sets up one timed exercise step entirely in its constructor: routine binds it to
 * Clase6Nivel1Entreno7, step gives it number 3 and 35 seconds, and neighbours places it between P3
 * and P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.Clase6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.DialogInfoClases6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent7.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno7: exercise 3 of 10, z32, 35 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase6Nivel1Entreno7.class, DialogInfoClases6Nivel1Entreno7::new, R.drawable.clases_06, 10, false);
        step(3, false, 35, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // R.string.z38 is the name that M4 passes to step, so it names the exercise reached after
        // P4.
        neighbours(P3.class, P4.class, R.string.z38);
    }
}
