/*
 * Sets up exercise step 5 of the 10-step Clase6Nivel3Entreno23 routine, between rests P5 and P6,
 * through inherited StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.Clase6Nivel3Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.DialogInfoClases6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno23: exercise 5 of 10, z39, 35 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase6Nivel3Entreno23.class, DialogInfoClases6Nivel1Entreno23::new, R.drawable.clases_06, 10, false);
        step(5, false, 35, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z43 is M6's name, the exercise after rest P6.
        neighbours(P5.class, P6.class, R.string.z43);
    }
}
