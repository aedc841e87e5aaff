/*
 * Configures exercise step 2 of Clase5Nivel3Entreno8 between rest steps P2 and P3, passing only
 * constants to StepActivity setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent8.Clase5Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent8.DialogInfoClases5Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent8.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent8.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno8: exercise 2 of 8, z15, 35 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase5Nivel3Entreno8.class, DialogInfoClases5Nivel3Entreno8::new, R.drawable.clases_05, 8, false);
        // These arguments match P2's step call apart from the false flag and the 35 seconds, so
        // the two calls must change together.
        step(2, false, 35, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z78 is the exercise of M3, the step reached after P3.
        neighbours(P2.class, P3.class, R.string.z78);
    }
}
