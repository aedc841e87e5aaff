/*
 * Sets up the first P step of the Ent19 routine, index 2, between M1 and M2, carrying exercise
 * z33.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.Clase6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.DialogInfoClases6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno19: rest before exercise 2 of 15, z33, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        // Ent19's dialog constructor is passed as a reference, so the reference itself builds no
        // dialog.
        routine(Clase6Nivel3Entreno19.class, DialogInfoClases6Nivel3Entreno19::new, R.drawable.clases_06, 15, false);
        // z33 and its literal match Ent18's M14 and P14; only the routine differs.
        step(2, true, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        neighbours(M1.class, M2.class, R.string.z63);
    }
}
