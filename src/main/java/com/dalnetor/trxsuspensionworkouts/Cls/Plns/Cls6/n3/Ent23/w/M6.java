/*
 * Sets up exercise step 6 of the 10-step Clase6Nivel3Entreno23 routine, between rests P6 and P7,
 * through inherited StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.Clase6Nivel3Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.DialogInfoClases6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno23: exercise 6 of 10, z43, 35 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase6Nivel3Entreno23.class, DialogInfoClases6Nivel1Entreno23::new, R.drawable.clases_06, 10, false);
        step(6, false, 35, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z49 is M7's name, the exercise after rest P7.
        neighbours(P6.class, P7.class, R.string.z49);
    }
}
