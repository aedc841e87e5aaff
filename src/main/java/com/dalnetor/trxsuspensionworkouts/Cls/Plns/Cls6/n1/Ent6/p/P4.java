/*
 * Holds no logic of its own: the constructor hands routine settings, step data and neighbour links
 * to the inherited setup calls, in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.Clase6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.DialogInfoClases6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno6: rest before exercise 4 of 15, z07, 45 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase6Nivel1Entreno6.class, DialogInfoClases6Nivel1Entreno6::new, R.drawable.clases_06, 15, false);
        // Exercise fields copy M4's, so edit both classes together or they drift apart.
        step(4, true, 45, R.string.z07, R.string.Desc_z07, Gifs.z07, "HPfyY8XATxo");
        // Passes z63, M3's title, since rest steps here take the title of the exercise they
        // follow.
        neighbours(M3.class, M4.class, R.string.z63);
    }
}
