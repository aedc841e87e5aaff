/*
 * Sets up the rest screen between exercises M1 and M2; all behaviour comes from StepActivity, and
 * only data is supplied here.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.Clase6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.DialogInfoClases6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno20: rest before exercise 2 of 10, z79, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase6Nivel3Entreno20.class, DialogInfoClases6Nivel3Entreno20::new, R.drawable.clases_06, 10, false);
        // Title z79, its description, gif and string match M2's step call, so this rest shows the
        // exercise coming next; only the flag true and 40 s instead of 35 s differ.
        step(2, true, 40, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        neighbours(M1.class, M2.class, R.string.z91);
    }
}
