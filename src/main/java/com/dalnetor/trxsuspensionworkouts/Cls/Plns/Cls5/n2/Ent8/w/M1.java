/*
 * Opening exercise step of Clase5Nivel2Entreno8, set up in its constructor through three inherited
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.DialogInfoClases5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno8: exercise 1 of 8, z11, 30 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase5Nivel2Entreno8.class, DialogInfoClases5Nivel2Entreno8::new, R.drawable.clases_05, 8, false);
        // 30 s, not the 40 that Ent7's M1 uses.
        step(1, false, 30, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // null as the previous class means no step before this one; next is P2, and z15 is the
        // title P2 and M2 share.
        neighbours(null, P2.class, R.string.z15);
    }
}
