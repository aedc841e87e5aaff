/*
 * Sets up the rest step before exercise 7 of Clase6Nivel1Entreno19. It links step M6 back and step
 * M7 forward.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.Clase6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.DialogInfoClases6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno19: rest before exercise 7 of 15, z52, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase6Nivel1Entreno19.class, DialogInfoClases6Nivel1Entreno19::new, R.drawable.clases_06, 15, false);
        // true and 40 s mark a rest. The values repeat entry 7, z52, the exercise that M7 runs for
        // 35 s.
        step(7, true, 40, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // z49 is the exercise that M6 has just finished.
        neighbours(M6.class, M7.class, R.string.z49);
    }
}
