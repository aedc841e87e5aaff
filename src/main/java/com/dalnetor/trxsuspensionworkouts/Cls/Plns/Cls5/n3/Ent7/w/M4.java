/*
 * Configures exercise step 4 of Clase5Nivel3Entreno7 between rest steps P4 and P5, entirely
 * through constant arguments to StepActivity setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: exercise 4 of 10, z38, 45 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_05, 10, false);
        // False means an exercise rather than a rest. The z38 name, description and Gifs entry
        // form one set that must change together.
        step(4, false, 45, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z39 is the exercise of M5, the step that follows rest step P5.
        neighbours(P4.class, P5.class, R.string.z39);
    }
}
