/*
 * Sets up the last rest step of the Ent15 sequence in its constructor, sitting between exercise
 * M14 and the closing exercise M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.DialogInfoClases6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno15: rest before exercise 15 of 15, z102, 45 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Clase6Nivel1Entreno15.class, DialogInfoClases6Nivel1Entreno15::new, R.drawable.clases_06, 15, false);
        // Matches M15's call except for the true flag and 45 s against 35 s, so editing one
        // exercise means editing both classes.
        step(15, true, 45, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z32 is the id M14 shows.
        neighbours(M14.class, M15.class, R.string.z32);
    }
}
