/*
 * Sets up exercise step 13 of the fifteen-step Clase5Nivel3Entreno14 routine, placed between P13
 * and P14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.Clase5Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.DialogInfoClases5Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent14.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno14: exercise 13 of 15, z45, 35 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Clase5Nivel3Entreno14.class, DialogInfoClases5Nivel3Entreno14::new, R.drawable.clases_05, 15, false);
        // P13 uses the same z45 key and string argument, so the p step and this exercise carry
        // matching content.
        step(13, false, 35, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // z33 is the title key of P14, the next step.
        neighbours(P13.class, P14.class, R.string.z33);
    }
}
