/*
 * Configures a Clase6Nivel2Entreno12 step placed after M13 and before M14, through three inherited
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.DialogInfoClases6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno12: rest before exercise 14 of 15, z43, 60 s. */
public class P14 extends StepActivity {

    public P14() {
        // This call matches the routine call of every other Clase6Nivel2Entreno12 class in this
        // set.
        routine(Clase6Nivel2Entreno12.class, DialogInfoClases6Nivel2Entreno12::new, R.drawable.clases_06, 15, false);
        // z43 and the string literal match M14's step call exactly, apart from the flag and the
        // seconds.
        step(14, true, 60, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // R.string.z49 is the name M13 passes to step.
        neighbours(M13.class, M14.class, R.string.z49);
    }
}
