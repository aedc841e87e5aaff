/*
 * Last exercise step of Clase5Nivel1Entreno13, built from constant StepActivity calls. It shares
 * step number 15 and every step argument with P15, apart from the false flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.Clase5Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.DialogInfoClases5Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno13: exercise 10 of 10, z55, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase5Nivel1Entreno13.class, DialogInfoClases5Nivel1Entreno13::new, R.drawable.clases_05, 10, false);
        step(15, false, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // A null next class and a 0 resource close the sequence, since no step follows this one.
        neighbours(P15.class, null, 0);
    }
}
