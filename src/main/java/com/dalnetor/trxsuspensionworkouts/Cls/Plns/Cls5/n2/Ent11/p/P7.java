/*
 * Configures the rest screen before exercise 7 of Clase5Nivel2Entreno11. It shares M7's title,
 * description, gif and video string, differing only in the true second argument to step.
 * neighbours links M6 and M7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.Clase5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.DialogInfoClases5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno11: rest before exercise 7 of 15, z52, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase5Nivel2Entreno11.class, DialogInfoClases5Nivel2Entreno11::new, R.drawable.clases_05, 15, false);
        step(7, true, 40, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // z49 is the title M6 gives its own step call.
        neighbours(M6.class, M7.class, R.string.z49);
    }
}
