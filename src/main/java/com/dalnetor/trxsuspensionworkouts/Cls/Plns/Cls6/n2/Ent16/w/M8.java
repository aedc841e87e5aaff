/*
 * Describes exercise step 8 of the 15-step routine, with rest P8 before it and rest P9 after. Its
 * constructor configures it through three calls inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.Clase6Nivel2Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.DialogInfoClases6Nivel2Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno16: exercise 8 of 15, z37, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Clase6Nivel2Entreno16.class, DialogInfoClases6Nivel2Entreno16::new, R.drawable.clases_06, 15, false);
        // The rest step P9 that follows names this same z37 as its third argument, pointing back
        // to this exercise.
        step(8, false, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z32 is the exercise that M9 passes and that P9 also passes as its own step.
        neighbours(P8.class, P9.class, R.string.z32);
    }
}
