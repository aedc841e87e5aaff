/*
 * Configures exercise seven of Clase5Nivel3Entreno2 through constructor calls to StepActivity,
 * joining it to P7 before and P8 after.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.Clase5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.DialogInfoClases5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno2: exercise 7 of 10, z102, 50 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase5Nivel3Entreno2.class, DialogInfoClases5Nivel3Entreno2::new, R.drawable.clases_05, 10, false);
        // The first argument 7 agrees with the P7 and P8 neighbours; moving this exercise means
        // renumbering it and relinking both sides.
        step(7, false, 50, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z37 is the title that M8 gives itself, the next exercise.
        neighbours(P7.class, P8.class, R.string.z37);
    }
}
