/*
 * Exercise step of Clase5Nivel1Entreno13 with only configuration in its constructor. Its z102 step
 * data, 40 seconds and literal match P7 apart from the flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.Clase5Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.DialogInfoClases5Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno13: exercise 7 of 10, z102, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase5Nivel1Entreno13.class, DialogInfoClases5Nivel1Entreno13::new, R.drawable.clases_05, 10, false);
        step(7, false, 40, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // Preceded by P7 and followed by P8. z37 equals the title resource that P8 passes to step.
        neighbours(P7.class, P8.class, R.string.z37);
    }
}
