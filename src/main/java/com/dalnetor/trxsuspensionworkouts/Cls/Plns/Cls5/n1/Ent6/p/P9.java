/*
 * Sets up the rest step before exercise 9 of Clase5Nivel1Entreno6. The z01 resources and literal
 * also belong to M1, which opens this routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno6: rest before exercise 9 of 15, z01, 45 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase5Nivel1Entreno6.class, DialogInfoClases5Nivel1Entreno6::new, R.drawable.clases_05, 15, false);
        step(9, true, 45, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // M8 comes before and M9 after. z78 equals the name P8 passes to step, so it refers to the
        // exercise just before this rest.
        neighbours(M8.class, M9.class, R.string.z78);
    }
}
