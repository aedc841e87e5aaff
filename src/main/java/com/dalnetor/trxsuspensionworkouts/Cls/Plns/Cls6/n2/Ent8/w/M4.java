/*
 * Sets up exercise 4 of Clase6Nivel2Entreno8, with P4 before it and P5 after it, by handing
 * routine, step and neighbour data to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.Clase6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.DialogInfoClases6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno8: exercise 4 of 8, z01, 25 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase6Nivel2Entreno8.class, DialogInfoClases6Nivel2Entreno8::new, R.drawable.clases_06, 8, false);
        step(4, false, 25, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z38 is M5's title. Changing M5's title resource means updating it here, in P5's step()
        // call and in P6's neighbours() call too.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
