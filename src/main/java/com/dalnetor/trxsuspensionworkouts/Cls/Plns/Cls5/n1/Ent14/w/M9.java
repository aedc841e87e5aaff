/*
 * Sets up position 9, which repeats M8's step values, placed between P9 and P10 in the chain.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.Clase5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.DialogInfoClases5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno14: exercise 9 of 15, z78, 35 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Clase5Nivel1Entreno14.class, DialogInfoClases5Nivel1Entreno14::new, R.drawable.clases_05, 15, false);
        // Only the position differs from M8's step call, so positions 8 and 9 carry identical
        // resources, separated by P9.
        step(9, false, 35, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        neighbours(P9.class, P10.class, R.string.z38);
    }
}
