/*
 * Ent15 exercise 6, connected to P6 before it and P7 after it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.Clase5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.DialogInfoClases5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno15: exercise 6 of 15, z49, 35 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase5Nivel3Entreno15.class, DialogInfoClases5Nivel3Entreno15::new, R.drawable.clases_05, 15, false);
        // z49 with its literal duplicates P6's step data except for the flag and the time.
        step(6, false, 35, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z52 points ahead to M7, whose data P7 also carries.
        neighbours(P6.class, P7.class, R.string.z52);
    }
}
