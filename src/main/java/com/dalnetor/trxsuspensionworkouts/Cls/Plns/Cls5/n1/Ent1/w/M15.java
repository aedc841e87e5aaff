/*
 * Configures the last step of Clase5Nivel1Entreno1, reached from P15 and leading nowhere.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.Clase5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.DialogInfoClases5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno1: exercise 15 of 15, z75, 35 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase5Nivel1Entreno1.class, DialogInfoClases5Nivel1Entreno1::new, R.drawable.clases_05, 15, false);
        // Step 15 equals the routine total of 15 passed one line above.
        step(15, false, 35, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // null next ends the chain, and 0 is passed as the label, the only Ent1 step without a
        // string resource there.
        neighbours(P15.class, null, 0);
    }
}
