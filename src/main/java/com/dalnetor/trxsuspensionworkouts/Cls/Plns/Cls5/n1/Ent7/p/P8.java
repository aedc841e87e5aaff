/*
 * Sets up the rest step between M7 and M8 of the ten-step workout, all from constructor arguments.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno7: rest before exercise 8 of 10, z74, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Clase5Nivel1Entreno7.class, DialogInfoClases5Nivel1Entreno7::new, R.drawable.clases_05, 10, false);
        step(8, true, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // z49 matches the name M7 passes to step(), which is the exercise that ends as this rest
        // starts.
        neighbours(M7.class, M8.class, R.string.z49);
    }
}
