/*
 * Builds one exercise screen of a workout by handing fixed values to three inherited StepActivity
 * methods from the constructor, in the order routine, then step, then neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent15.Clase5Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent15.DialogInfoClases5Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent15.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent15.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno15: exercise 3 of 15, z38, 35 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase5Nivel1Entreno15.class, DialogInfoClases5Nivel1Entreno15::new, R.drawable.clases_05, 15, false);
        step(3, false, 35, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // Links back to rest step P3 and on to P4; R.string.z39 is the id M4 passes to step as its
        // title.
        neighbours(P3.class, P4.class, R.string.z39);
    }
}
