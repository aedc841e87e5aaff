/*
 * Configures the rest between M8 and M9 of Clase5Nivel1Entreno2 through constructor calls to
 * inherited methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.Clase5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.DialogInfoClases5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno2: rest before exercise 9 of 10, z32, 55 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase5Nivel1Entreno2.class, DialogInfoClases5Nivel1Entreno2::new, R.drawable.clases_05, 10, false);
        step(9, true, 55, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // R.string.z37 is the title of M8, the step before this rest, while the M classes pass the
        // following step's title in this slot.
        neighbours(M8.class, M9.class, R.string.z37);
    }
}
