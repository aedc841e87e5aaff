/*
 * Describes the last exercise step of Clase6Nivel2Entreno17, reached from rest step P15. Its
 * constructor sets everything through inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.Clase6Nivel2Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.DialogInfoClases6Nivel2Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno17: exercise 10 of 10, z55, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase6Nivel2Entreno17.class, DialogInfoClases6Nivel2Entreno17::new, R.drawable.clases_06, 10, false);
        // false marks an exercise; the z55 values match those P15 passes with true.
        step(15, false, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // null as the next class and 0 in place of a string id end the chain, since no exercise
        // follows.
        neighbours(P15.class, null, 0);
    }
}
