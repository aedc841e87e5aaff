/*
 * Defines the second exercise screen of the routine, between the rest screens P2 and P3, set up
 * wholly by its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.Clase6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.DialogInfoClases6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno20: exercise 2 of 10, z79, 35 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase6Nivel3Entreno20.class, DialogInfoClases6Nivel3Entreno20::new, R.drawable.clases_06, 10, false);
        step(2, false, 35, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // z74 is the title P3 and M3 give their steps, so an exercise screen names the next
        // exercise; the P screens name the previous one instead.
        neighbours(P2.class, P3.class, R.string.z74);
    }
}
