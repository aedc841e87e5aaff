/*
 * Sets up exercise 5 of Clase6Nivel1Entreno19. It is entered from rest P5 and leaves to rest P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.Clase6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.DialogInfoClases6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno19: exercise 5 of 15, z43, 35 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase6Nivel1Entreno19.class, DialogInfoClases6Nivel1Entreno19::new, R.drawable.clases_06, 15, false);
        // Index 5 with false marks a 35 s exercise. The values repeat entry 5, z43.
        step(5, false, 35, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z49 is the exercise that follows, shown first in P6.
        neighbours(P5.class, P6.class, R.string.z49);
    }
}
