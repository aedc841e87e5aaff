/*
 * Sets up rest step 14 of Clase5Nivel1Entreno14 purely through constructor calls, with 40 seconds,
 * z33 resources and the true flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.Clase5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.DialogInfoClases5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno14: rest before exercise 14 of 15, z33, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Clase5Nivel1Entreno14.class, DialogInfoClases5Nivel1Entreno14::new, R.drawable.clases_05, 15, false);
        step(14, true, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // Between M13 and M14. z45 matches the title resource that P13 passes to step, one rest
        // step earlier.
        neighbours(M13.class, M14.class, R.string.z45);
    }
}
