/*
 * Sets up the true-flagged step 13 of Clase6Nivel3Entreno1, placed after M12 and before M13 in the
 * neighbour chain.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.Clase6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.DialogInfoClases6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno1: rest before exercise 13 of 15, z49, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Clase6Nivel3Entreno1.class, DialogInfoClases6Nivel3Entreno1::new, R.drawable.clases_06, 15, false);
        // The exercise resources and id string are identical to M13's step call and only the flag
        // differs, so change both together.
        step(13, true, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z55 is the exercise M12 shows, so P-steps label the previous step.
        neighbours(M12.class, M13.class, R.string.z55);
    }
}
