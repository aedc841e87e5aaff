/*
 * Sets up the Entreno16 rest step linking exercise steps M13 and M14 through StepActivity's
 * routine, step and neighbours calls with fixed values.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.Clase6Nivel2Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.DialogInfoClases6Nivel2Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno16: rest before exercise 14 of 15, z43, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Clase6Nivel2Entreno16.class, DialogInfoClases6Nivel2Entreno16::new, R.drawable.clases_06, 15, false);
        step(14, true, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // The label z49 is the exercise P13 presented, the one finished in M13. The step call
        // above carries z43, the exercise of M14 that follows.
        neighbours(M13.class, M14.class, R.string.z49);
    }
}
