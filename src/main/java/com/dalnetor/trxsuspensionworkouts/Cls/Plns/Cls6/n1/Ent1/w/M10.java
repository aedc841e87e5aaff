/*
 * Sets up exercise ten of Clase6Nivel1Entreno1, between P10 and P11, with z33 as the title that
 * follows.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.Clase6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.DialogInfoClases6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent1.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno1: exercise 10 of 15, z64, 35 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Clase6Nivel1Entreno1.class, DialogInfoClases6Nivel1Entreno1::new, R.drawable.clases_06, 15, false);
        // The z64 resources and literal match Cls5 M15, with 35 instead of 45 and the flag false.
        step(10, false, 35, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // z33 is the title that P11 carries in its own step call, so changing the next exercise
        // means editing both files.
        neighbours(P10.class, P11.class, R.string.z33);
    }
}
