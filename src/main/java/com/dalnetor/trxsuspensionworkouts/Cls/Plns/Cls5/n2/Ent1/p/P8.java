/*
 * Builds a rest step of Clase5Nivel2Entreno1; its constructor feeds fixed values to three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.DialogInfoClases5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno1: rest before exercise 8 of 15, z37, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Clase5Nivel2Entreno1.class, DialogInfoClases5Nivel2Entreno1::new, R.drawable.clases_05, 15, false);
        // Same arguments as M8's step() call apart from true, which the P classes use and M8 does
        // not.
        step(8, true, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // Between M7 and M8; z102 is M7's title, whereas step() above takes M8's z37.
        neighbours(M7.class, M8.class, R.string.z102);
    }
}
