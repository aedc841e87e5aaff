/*
 * Configures exercise step 7 of Clase5Nivel3Entreno7, placed between rest steps P7 and P8, using
 * only constants passed to StepActivity setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: exercise 7 of 10, z49, 45 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_05, 10, false);
        // This lasts 45 seconds, and the z49 name, description and Gifs entry stay matched to one
        // another.
        step(7, false, 45, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // The trailing z74 names the upcoming exercise of M8, not the one shown here.
        neighbours(P7.class, P8.class, R.string.z74);
    }
}
