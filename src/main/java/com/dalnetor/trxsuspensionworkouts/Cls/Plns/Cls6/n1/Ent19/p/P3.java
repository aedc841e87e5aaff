/*
 * Sets up the rest step before exercise 3 of Clase6Nivel1Entreno19. It links step M2 to step M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.Clase6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.DialogInfoClases6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno19: rest before exercise 3 of 15, z38, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        // The 15 here must match the ejercicio count in Clase6Nivel1Entreno19. Every M and P step
        // of this workout passes the same routine arguments.
        routine(Clase6Nivel1Entreno19.class, DialogInfoClases6Nivel1Entreno19::new, R.drawable.clases_06, 15, false);
        // true and 40 s mark a rest. The values repeat entry 3, z38, which M3 plays next.
        step(3, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        neighbours(M2.class, M3.class, R.string.z33);
    }
}
