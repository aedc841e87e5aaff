/*
 * Rest step between exercise steps M5 and M6 of Clase5Nivel3Entreno1, configured in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno1: rest before exercise 6 of 15, z73, 35 s. */
public class P6 extends StepActivity {

    public P6() {
        // This routine call is shared unchanged by the Ent1 steps, so edits belong in all of them.
        routine(Clase5Nivel3Entreno1.class, DialogInfoClases5Nivel3Entreno1::new, R.drawable.clases_05, 15, false);
        // Rest variant with true and 35, carrying exercise 6's z73 resources.
        step(6, true, 35, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z38 names M5's exercise, the step just before this rest.
        neighbours(M5.class, M6.class, R.string.z38);
    }
}
