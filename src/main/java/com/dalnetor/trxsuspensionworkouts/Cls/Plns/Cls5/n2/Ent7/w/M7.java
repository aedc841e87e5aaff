/*
 * Sets up exercise step 7 of Clase5Nivel2Entreno7 in its constructor via three inherited calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.DialogInfoClases5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno7: exercise 7 of 10, z49, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase5Nivel2Entreno7.class, DialogInfoClases5Nivel2Entreno7::new, R.drawable.clases_05, 10, false);
        // Same number 7 and z49 resources as P7.
        step(7, false, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // P7 and P8 bracket this step; z74, passed last, is the title of M8 and P8, the next
        // exercise.
        neighbours(P7.class, P8.class, R.string.z74);
    }
}
