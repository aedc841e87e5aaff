/*
 * Sets up the rest step before exercise 14 of Clase6Nivel1Entreno19. It joins step M13 to step
 * M14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.Clase6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.DialogInfoClases6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno19: rest before exercise 14 of 15, z32, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Clase6Nivel1Entreno19.class, DialogInfoClases6Nivel1Entreno19::new, R.drawable.clases_06, 15, false);
        // true marks a rest lasting 40 s. The remaining values copy entry 14, z32, which M14
        // repeats with 35 s and false.
        step(14, true, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // The string is z83, the exercise that M13 has just finished. Every rest step passes the
        // previous exercise here.
        neighbours(M13.class, M14.class, R.string.z83);
    }
}
