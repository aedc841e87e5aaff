/*
 * Declares exercise step 4 of Clase6Nivel2Entreno18 by handing constants to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.Clase6Nivel2Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.DialogInfoClases6Nivel2Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno18: exercise 4 of 15, z12, 35 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase6Nivel2Entreno18.class, DialogInfoClases6Nivel2Entreno18::new, R.drawable.clases_06, 15, false);
        // z12 matches P4; this step passes 35 where P4 passes 40.
        step(4, false, 35, R.string.z12, R.string.Desc_z12, Gifs.z12, "voRLqCVuFsA");
        // z45 is M5's label, the exercise after P5.
        neighbours(P4.class, P5.class, R.string.z45);
    }
}
