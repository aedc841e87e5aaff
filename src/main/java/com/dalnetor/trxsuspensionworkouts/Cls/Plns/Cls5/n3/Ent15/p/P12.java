/*
 * Sets up step 12 of the fifteen-step Clase5Nivel3Entreno15 routine as a p step between exercises
 * M11 and M12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.Clase5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.DialogInfoClases5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno15: rest before exercise 12 of 15, z78, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Clase5Nivel3Entreno15.class, DialogInfoClases5Nivel3Entreno15::new, R.drawable.clases_05, 15, false);
        // z78 is the key P13 passes for its previous exercise.
        step(12, true, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z74 is also P11's title key.
        neighbours(M11.class, M12.class, R.string.z74);
    }
}
