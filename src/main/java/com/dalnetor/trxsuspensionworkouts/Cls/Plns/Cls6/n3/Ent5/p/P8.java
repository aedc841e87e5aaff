/*
 * Sets up rest step 8 of Clase6Nivel3Entreno5 through three inherited calls, between M7 and M8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.Clase6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.DialogInfoClases6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno5: rest before exercise 8 of 15, z37, 55 s. */
public class P8 extends StepActivity {

    public P8() {
        // Differs from M8's step call only in true and 55 versus false and 45; the label,
        // description, gif and id string are shared.
        routine(Clase6Nivel3Entreno5.class, DialogInfoClases6Nivel3Entreno5::new, R.drawable.clases_06, 15, false);
        // z102 is the label M7 passes to step, one exercise back from the one this step shows.
        step(8, true, 55, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        neighbours(M7.class, M8.class, R.string.z102);
    }
}
