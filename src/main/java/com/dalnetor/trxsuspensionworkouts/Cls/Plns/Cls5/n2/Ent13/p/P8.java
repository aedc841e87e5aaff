/*
 * Defines the rest step between M7 and M8, set up through constants passed to three inherited
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.Clase5Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.DialogInfoClases5Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno13: rest before exercise 8 of 10, z37, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Clase5Nivel2Entreno13.class, DialogInfoClases5Nivel2Entreno13::new, R.drawable.clases_05, 10, false);
        // This is identical to the Ent12 P8 call: index 8, true, 40 and z37.
        step(8, true, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z102 is the string P7 passes to step, P7 being the rest before M7.
        neighbours(M7.class, M8.class, R.string.z102);
    }
}
