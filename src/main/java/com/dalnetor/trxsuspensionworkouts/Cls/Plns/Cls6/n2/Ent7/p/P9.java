/*
 * Builds position 9 of the 10-step Clase6Nivel2Entreno7 sequence in its constructor from the
 * inherited routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.DialogInfoClases6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno7: rest before exercise 9 of 10, z75, 35 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase6Nivel2Entreno7.class, DialogInfoClases6Nivel2Entreno7::new, R.drawable.clases_06, 10, false);
        // This passes 35 s and true, like the other rest steps here, with the z75 resources.
        step(9, true, 35, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // The label z74 matches the name P8 gives to step, and M8 precedes this class.
        neighbours(M8.class, M9.class, R.string.z74);
    }
}
