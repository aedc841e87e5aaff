/*
 * Sets up exercise 7 of Clase6Nivel1Entreno19. It connects rest P7 to rest P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.Clase6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.DialogInfoClases6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno19: exercise 7 of 15, z52, 35 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase6Nivel1Entreno19.class, DialogInfoClases6Nivel1Entreno19::new, R.drawable.clases_06, 15, false);
        // Index 7 with false marks an exercise of 35 s. The values repeat entry 7, z52.
        step(7, false, 35, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // z55 is the next exercise, entry 8, shown by P8 and M8.
        neighbours(P7.class, P8.class, R.string.z55);
    }
}
