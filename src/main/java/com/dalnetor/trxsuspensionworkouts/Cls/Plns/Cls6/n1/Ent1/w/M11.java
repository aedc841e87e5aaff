/*
 * Sets up exercise eleven of Clase6Nivel1Entreno1, placed between rest steps P11 and P12, with z55
 * as the next title.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.Clase6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.DialogInfoClases6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno1: exercise 11 of 15, z33, 35 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Clase6Nivel1Entreno1.class, DialogInfoClases6Nivel1Entreno1::new, R.drawable.clases_06, 15, false);
        // P11 passes these same z33 values but with true and 45, so the two calls have to be kept
        // in step.
        step(11, false, 35, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // z55 is the exercise that P12 carries.
        neighbours(P11.class, P12.class, R.string.z55);
    }
}
