/*
 * Exercise step of Clase5Nivel1Entreno13 defined purely by constructor calls. The same number,
 * resources and literal appear in P5, the rest step before it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.Clase5Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.DialogInfoClases5Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno13: exercise 5 of 10, z38, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase5Nivel1Entreno13.class, DialogInfoClases5Nivel1Entreno13::new, R.drawable.clases_05, 10, false);
        step(5, false, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // Links P5 before and P6 after. z28 repeats the title resource that P6 passes to step.
        neighbours(P5.class, P6.class, R.string.z28);
    }
}
