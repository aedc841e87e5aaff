/*
 * Configures the rest between M5 and M6 of Clase5Nivel1Entreno3 through three inherited calls made
 * from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.Clase5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.DialogInfoClases5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno3: rest before exercise 6 of 8, z73, 10 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase5Nivel1Entreno3.class, DialogInfoClases5Nivel1Entreno3::new, R.drawable.clases_05, 8, true);
        // Carries the z73 ids and string literal that Clase5Nivel1Entreno2 also pairs with step 6,
        // with 10 in the slot where that workout's rests pass 55.
        step(6, true, 10, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        neighbours(M5.class, M6.class, R.string.z38);
    }
}
