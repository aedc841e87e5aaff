/*
 * Configures the exercise step of Clase5Nivel2Entreno10 that has no previous class, through three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.Clase5Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.DialogInfoClases5Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno10: exercise 1 of 8, z11, 20 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase5Nivel2Entreno10.class, DialogInfoClases5Nivel2Entreno10::new, R.drawable.clases_05, 8, true);
        // 20 here versus 10 in this routine's rest steps; the flag is false as in the other M
        // classes.
        step(1, false, 20, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // Null previous, unlike the other steps of this routine here; z15 is M2's title.
        neighbours(null, P2.class, R.string.z15);
    }
}
