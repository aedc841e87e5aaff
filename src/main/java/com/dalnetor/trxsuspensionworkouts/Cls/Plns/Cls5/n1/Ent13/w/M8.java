/*
 * Configures exercise step 8 of Clase5Nivel1Entreno13 from constants. P8 carries identical step
 * data except that its flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.Clase5Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.DialogInfoClases5Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno13: exercise 8 of 10, z37, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Clase5Nivel1Entreno13.class, DialogInfoClases5Nivel1Entreno13::new, R.drawable.clases_05, 10, false);
        step(8, false, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // P8 before and P9 after. z89 is the title resource in P9's own step call.
        neighbours(P8.class, P9.class, R.string.z89);
    }
}
