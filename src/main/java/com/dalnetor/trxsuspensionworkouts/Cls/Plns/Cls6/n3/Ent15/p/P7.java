/*
 * Sets up rest P7 of Clase6Nivel3Entreno15 through three constructor calls with fixed values and
 * the z15 data that M2 and P2 of Clase6Nivel3Entreno14 share.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno15: rest before exercise 7 of 15, z15, 45 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase6Nivel3Entreno15.class, DialogInfoClases6Nivel3Entreno15::new, R.drawable.clases_06, 15, false);
        step(7, true, 45, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // Linked between M6 and M7; z11 is the title P6 passes to step.
        neighbours(M6.class, M7.class, R.string.z11);
    }
}
