/*
 * Configures the screen between M14 and M15 in this workout's chain using three inherited calls
 * made in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.Clase6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno22: rest before exercise 15 of 15, z77, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Clase6Nivel1Entreno22.class, DialogInfoClases6Nivel1Entreno22::new, R.drawable.clases_06, 15, false);
        // Step 15 equals routine's count of 15, the highest step number; the flag true and 40
        // follow the other P steps.
        step(15, true, 40, R.string.z77, R.string.Desc_z77, Gifs.z77, "1uZfCPPS5Hk");
        // z76, the last argument, is M14's title.
        neighbours(M14.class, M15.class, R.string.z76);
    }
}
