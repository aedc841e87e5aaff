/*
 * Configures the last P step of Clase5Nivel1Entreno1, between M14 and the final step M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.Clase5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.DialogInfoClases5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno1: rest before exercise 15 of 15, z75, 45 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Clase5Nivel1Entreno1.class, DialogInfoClases5Nivel1Entreno1::new, R.drawable.clases_05, 15, false);
        // Number 15 equals the routine total of 15; M15 repeats these z75 resources with false and
        // 35.
        step(15, true, 45, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // z43 matches M14's resource; unlike M15, both neighbours here are non-null classes.
        neighbours(M14.class, M15.class, R.string.z43);
    }
}
