/*
 * One Clase5Nivel1Entreno1 step, configured entirely by constructor calls to StepActivity and
 * sitting between M13 and M14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.Clase5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.DialogInfoClases5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno1: rest before exercise 14 of 15, z43, 45 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Clase5Nivel1Entreno1.class, DialogInfoClases5Nivel1Entreno1::new, R.drawable.clases_05, 15, false);
        // true and 45 set this apart from M14, which passes false and 35 with the same z43
        // resources.
        step(14, true, 45, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z49 is M13's step resource, so the label points backwards.
        neighbours(M13.class, M14.class, R.string.z49);
    }
}
