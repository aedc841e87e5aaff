/*
 * Sets up exercise step 9 of Clase6Nivel2Entreno1 in its constructor, using the same inherited
 * calls and routine arguments as M5 to M8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.Clase6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.DialogInfoClases6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno1: exercise 9 of 15, z32, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        // The routine arguments are the class, the dialog constructor reference, the drawable, the
        // total of 15 and false. They are identical across M5 to M9 here, so changing one step
        // alone leaves the routine inconsistent.
        routine(Clase6Nivel2Entreno1.class, DialogInfoClases6Nivel2Entreno1::new, R.drawable.clases_06, 15, false);
        step(9, false, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        neighbours(P9.class, P10.class, R.string.z64);
    }
}
