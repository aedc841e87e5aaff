/*
 * Configures exercise 4 of Clase6Nivel1Entreno4; the constructor is its only member.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.Clase6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.DialogInfoClases6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno4: exercise 4 of 8, z39, 20 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase6Nivel1Entreno4.class, DialogInfoClases6Nivel1Entreno4::new, R.drawable.clases_06, 8, true);
        // The z39 resources and final string are identical to those of Entreno23's exercise 5, so
        // they are shared across routines.
        step(4, false, 20, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z43 names the next exercise, M5, which is reached through rest P5.
        neighbours(P4.class, P5.class, R.string.z43);
    }
}
