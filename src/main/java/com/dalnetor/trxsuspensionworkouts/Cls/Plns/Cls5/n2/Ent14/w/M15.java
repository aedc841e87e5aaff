/*
 * Configures the last exercise screen of Clase5Nivel2Entreno14 through StepActivity helper calls
 * made in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.Clase5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.DialogInfoClases5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno14: exercise 15 of 15, z79, 35 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase5Nivel2Entreno14.class, DialogInfoClases5Nivel2Entreno14::new, R.drawable.clases_05, 15, false);
        step(15, false, 35, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // Null as next, with 0 in place of a title id, ends the routine because no exercise
        // follows; the previous step is rest step P15.
        neighbours(P15.class, null, 0);
    }
}
