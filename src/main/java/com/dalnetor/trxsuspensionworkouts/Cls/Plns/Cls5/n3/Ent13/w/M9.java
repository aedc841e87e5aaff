/*
 * Sets up exercise step 9 of the ten-step Clase5Nivel3Entreno13 routine through the same three
 * base-class constructor calls as M8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.Clase5Nivel3Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.DialogInfoClases5Nivel3Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent13.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno13: exercise 9 of 10, z89, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        // These arguments match M8's routine call exactly, so a change to the routine, dialog,
        // drawable or count of 10 must be made in both.
        routine(Clase5Nivel3Entreno13.class, DialogInfoClases5Nivel3Entreno13::new, R.drawable.clases_05, 10, false);
        step(9, false, 40, R.string.z89, R.string.Desc_z89, Gifs.z89, "io7QFa_4zgk");
        // P9 is the previous step and P15 the next, with z55 as the extra string key.
        neighbours(P9.class, P15.class, R.string.z55);
    }
}
