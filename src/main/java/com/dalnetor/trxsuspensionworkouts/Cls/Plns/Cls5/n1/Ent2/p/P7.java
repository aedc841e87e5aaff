/*
 * Configures a rest step of Clase5Nivel1Entreno2 entirely in its constructor, through three
 * inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.Clase5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.DialogInfoClases5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno2: rest before exercise 7 of 10, z102, 55 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase5Nivel1Entreno2.class, DialogInfoClases5Nivel1Entreno2::new, R.drawable.clases_05, 10, false);
        // The step values match those of M7, the exercise that follows.
        step(7, true, 55, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // Links M6 behind and M7 ahead; R.string.z73 is the title of M6, which follows the P-class
        // pattern of naming the previous exercise here.
        neighbours(M6.class, M7.class, R.string.z73);
    }
}
