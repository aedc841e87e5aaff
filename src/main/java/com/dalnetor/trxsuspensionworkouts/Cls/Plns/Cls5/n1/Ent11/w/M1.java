/*
 * Sets up the opening exercise of the fifteen-exercise routine, which leads to rest step P2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno11: exercise 1 of 15, z63, 35 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase5Nivel1Entreno11.class, DialogInfoClases5Nivel1Entreno11::new, R.drawable.clases_05, 15, false);
        // The flag false marks an exercise. Exercises run 35 here, shorter than the 45 used for
        // this routine's rests.
        step(1, false, 35, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // A null previous step marks the start of the routine. z33 names the next exercise, M2's.
        neighbours(null, P2.class, R.string.z33);
    }
}
