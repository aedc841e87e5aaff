/*
 * Defines exercise step 5 of Clase5Nivel2Entreno7 through the routine, step and neighbours calls
 * in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.DialogInfoClases5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno7: exercise 5 of 10, z39, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        // routine arguments are identical across the Ent7 steps.
        routine(Clase5Nivel2Entreno7.class, DialogInfoClases5Nivel2Entreno7::new, R.drawable.clases_05, 10, false);
        step(5, false, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // P5 before, P6 after; z43 is the title P6 and M6 carry, so this argument looks one
        // exercise ahead.
        neighbours(P5.class, P6.class, R.string.z43);
    }
}
