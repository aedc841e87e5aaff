/*
 * Declares rest step 8 of Clase6Nivel2Entreno18 from constants handed to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.Clase6Nivel2Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.DialogInfoClases6Nivel2Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno18: rest before exercise 8 of 15, z78, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Clase6Nivel2Entreno18.class, DialogInfoClases6Nivel2Entreno18::new, R.drawable.clases_06, 15, false);
        // z78 matches M8; the same exercise also appears at M1 and M9.
        step(8, true, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z15 is M7's label, the exercise just before this rest.
        neighbours(M7.class, M8.class, R.string.z15);
    }
}
