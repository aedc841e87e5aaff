/*
 * Configures the last exercise step of the Clase5Nivel2Entreno5 sequence from its constructor,
 * passing the same routine arguments as M14 and P15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent5.Clase5Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent5.DialogInfoClases5Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent5.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno5: exercise 15 of 15, z75, 45 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase5Nivel2Entreno5.class, DialogInfoClases5Nivel2Entreno5::new, R.drawable.clases_05, 15, false);
        step(15, false, 45, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // With no following class, null and 0 take the places where the other steps pass a class
        // and a string resource.
        neighbours(P15.class, null, 0);
    }
}
