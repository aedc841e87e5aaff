/*
 * Sets up step 13 of the fifteen-step Clase5Nivel3Entreno15 routine as a p step between exercises
 * M12 and M13.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.Clase5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.DialogInfoClases5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno15: rest before exercise 13 of 15, z83, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Clase5Nivel3Entreno15.class, DialogInfoClases5Nivel3Entreno15::new, R.drawable.clases_05, 15, false);
        // z83 is the key P14 passes for its previous exercise.
        step(13, true, 40, R.string.z83, R.string.Desc_z83, Gifs.z83, "gRpViqO-H6M");
        // z78 is also P12's title key.
        neighbours(M12.class, M13.class, R.string.z78);
    }
}
