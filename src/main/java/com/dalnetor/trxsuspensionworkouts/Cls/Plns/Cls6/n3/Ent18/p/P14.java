/*
 * Sets up step 14 of a fifteen-step chain from its constructor: the shared routine settings, its
 * own step data, and then the classes on either side of it, M13 and M14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.Clase6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.DialogInfoClases6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno18: rest before exercise 14 of 15, z33, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Clase6Nivel3Entreno18.class, DialogInfoClases6Nivel3Entreno18::new, R.drawable.clases_06, 15, false);
        // The z string, description, gif entry and literal are the same ones M14 passes. Only the
        // flag (true here) and the seconds (40 against 35) differ.
        step(14, true, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        neighbours(M13.class, M14.class, R.string.z45);
    }
}
