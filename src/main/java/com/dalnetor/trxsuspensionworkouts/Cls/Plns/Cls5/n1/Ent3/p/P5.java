/*
 * Defines the rest between M4 and M5 purely through constructor calls to the inherited routine,
 * step and neighbours methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.Clase5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.DialogInfoClases5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno3: rest before exercise 5 of 8, z38, 10 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase5Nivel1Entreno3.class, DialogInfoClases5Nivel1Entreno3::new, R.drawable.clases_05, 8, true);
        step(5, true, 10, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // R.string.z01 is the same id that P5 of Clase5Nivel1Entreno2 passes here and that M4 of
        // that workout uses as its title.
        neighbours(M4.class, M5.class, R.string.z01);
    }
}
