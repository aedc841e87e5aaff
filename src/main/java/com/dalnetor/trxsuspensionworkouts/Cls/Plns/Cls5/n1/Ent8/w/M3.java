/*
 * Configures exercise 3 of the eight-exercise Clase5Nivel1Entreno8 routine through three
 * base-class calls, placing it between rest steps P3 and P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8.Clase5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8.DialogInfoClases5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno8: exercise 3 of 8, z78, 25 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase5Nivel1Entreno8.class, DialogInfoClases5Nivel1Entreno8::new, R.drawable.clases_05, 8, false);
        // false sets this step apart from the P rest steps in this document, which pass true;
        // exercises in this training last 25 seconds.
        step(3, false, 25, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z01 is the exercise M4 performs after rest P4.
        neighbours(P3.class, P4.class, R.string.z01);
    }
}
