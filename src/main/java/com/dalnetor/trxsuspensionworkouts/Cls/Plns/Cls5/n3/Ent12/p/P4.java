/*
 * Builds the step between M3 and M4 of Clase5Nivel3Entreno12, taking z01, the fourth ejercicio
 * entry, and passing true with 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.Clase5Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.DialogInfoClases5Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno12: rest before exercise 4 of 15, z01, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase5Nivel3Entreno12.class, DialogInfoClases5Nivel3Entreno12::new, R.drawable.clases_05, 15, false);
        step(4, true, 40, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z78 is entry 3 of the ejercicio list, one before the z01 passed to step.
        neighbours(M3.class, M4.class, R.string.z78);
    }
}
