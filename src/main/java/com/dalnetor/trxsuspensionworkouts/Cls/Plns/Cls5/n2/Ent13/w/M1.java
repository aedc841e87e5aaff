/*
 * Configures the first exercise screen of Clase5Nivel2Entreno13 through StepActivity helper calls
 * made in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.Clase5Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.DialogInfoClases5Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno13: exercise 1 of 10, z11, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase5Nivel2Entreno13.class, DialogInfoClases5Nivel2Entreno13::new, R.drawable.clases_05, 10, false);
        step(1, false, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "diViHOkOZyg");
        // Null as previous marks the start of the routine; next is rest step P2, and z15 is the
        // title M2 passes to step, the exercise reached after that rest.
        neighbours(null, P2.class, R.string.z15);
    }
}
