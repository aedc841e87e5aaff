/*
 * Sets up exercise step 7 of the 10-step Clase6Nivel3Entreno23 routine, between rests P7 and P8,
 * through inherited StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.Clase6Nivel3Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.DialogInfoClases6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno23: exercise 7 of 10, z49, 35 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase6Nivel3Entreno23.class, DialogInfoClases6Nivel1Entreno23::new, R.drawable.clases_06, 10, false);
        step(7, false, 35, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z74 is M8's name, the exercise after rest P8.
        neighbours(P7.class, P8.class, R.string.z74);
    }
}
