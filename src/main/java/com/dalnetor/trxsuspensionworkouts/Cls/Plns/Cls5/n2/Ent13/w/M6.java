/*
 * Configures exercise 6 of Clase5Nivel2Entreno13 by handing its data to StepActivity from the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.Clase5Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.DialogInfoClases5Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno13: exercise 6 of 10, z28, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase5Nivel2Entreno13.class, DialogInfoClases5Nivel2Entreno13::new, R.drawable.clases_05, 10, false);
        step(6, false, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // Between rest steps P6 and P7; z102 is the title M7 passes to step, the exercise reached
        // after P7, so this id must follow any change to M7.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
