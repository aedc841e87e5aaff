/*
 * Configures exercise 3 of Clase5Nivel1Entreno5. Step receives false and 40 exactly as in M2 and
 * M4, with only the exercise resources differing.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno5: exercise 3 of 15, z78, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase5Nivel1Entreno5.class, DialogInfoClases5Nivel1Entreno5::new, R.drawable.clases_05, 15, false);
        step(3, false, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // Rest steps P3 and P4 sit on either side. z01 is the name M4 passes to step, which
        // identifies the next exercise.
        neighbours(P3.class, P4.class, R.string.z01);
    }
}
