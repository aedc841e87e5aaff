/*
 * Sets up exercise step 8 of Clase6Nivel2Entreno7 in its constructor. It gives StepActivity the
 * routine, this step's resources, and P8 and P9 as its neighbouring steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.DialogInfoClases6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno7: exercise 8 of 10, z74, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Clase6Nivel2Entreno7.class, DialogInfoClases6Nivel2Entreno7::new, R.drawable.clases_06, 10, false);
        step(8, false, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // z75 matches the title resource M9 passes to step(), so the third argument carries the
        // next exercise's name.
        neighbours(P8.class, P9.class, R.string.z75);
    }
}
