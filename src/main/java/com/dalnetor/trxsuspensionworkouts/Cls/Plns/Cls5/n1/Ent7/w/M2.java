/*
 * Defines the exercise at position 2 of ten, placed after rest step P2 and before P3, through
 * constructor calls to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno7: exercise 2 of 10, z15, 35 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase5Nivel1Entreno7.class, DialogInfoClases5Nivel1Entreno7::new, R.drawable.clases_05, 10, false);
        step(2, false, 35, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z32 is the name that M3 and P3 pass to step(), so it names the exercise after the coming
        // rest.
        neighbours(P2.class, P3.class, R.string.z32);
    }
}
