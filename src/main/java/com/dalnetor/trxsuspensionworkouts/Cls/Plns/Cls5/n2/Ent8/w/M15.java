/*
 * Final exercise step of Clase5Nivel2Entreno8, preceded by P15 and configured in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.DialogInfoClases5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno8: exercise 8 of 8, z37, 30 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase5Nivel2Entreno8.class, DialogInfoClases5Nivel2Entreno8::new, R.drawable.clases_05, 8, false);
        // Step number 15 mirrors the class name and P15; z37 is the title M7 passes forward as the
        // next exercise.
        step(15, false, 30, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // null next class and 0 in place of a string id: no following step or title is given.
        neighbours(P15.class, null, 0);
    }
}
