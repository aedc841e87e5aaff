/*
 * Sets up one work step of the Clase6Nivel3Entreno12 routine, doing all of it in the constructor
 * through three inherited calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent12.Clase6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent12.DialogInfoClases6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent12.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent12.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno12: exercise 11 of 15, z33, 45 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Clase6Nivel3Entreno12.class, DialogInfoClases6Nivel3Entreno12::new, R.drawable.clases_06, 15, false);
        // The single key z33 picks the name, the description and the animation.
        step(11, false, 45, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // P11 is the step before this one and P12 the step after it. z55 is the name id that M12
        // passes to its own step call.
        neighbours(P11.class, P12.class, R.string.z55);
    }
}
