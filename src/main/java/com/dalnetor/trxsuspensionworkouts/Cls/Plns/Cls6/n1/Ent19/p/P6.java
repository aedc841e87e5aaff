/*
 * Sets up the rest step before exercise 6 of Clase6Nivel1Entreno19. It sits between step M5 and
 * step M6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.Clase6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.DialogInfoClases6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno19: rest before exercise 6 of 15, z49, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase6Nivel1Entreno19.class, DialogInfoClases6Nivel1Entreno19::new, R.drawable.clases_06, 15, false);
        // Index 6 with true marks a 40 s rest. The values copy entry 6, z49, which M6 plays next.
        step(6, true, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z43 is entry 5, the exercise that M5 has just finished.
        neighbours(M5.class, M6.class, R.string.z43);
    }
}
