/*
 * Sets up position 6 of the 15-step Clase6Nivel2Entreno6 sequence in its constructor, with step
 * arguments that P6 repeats except for this false flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.DialogInfoClases6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno6: exercise 6 of 15, z11, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase6Nivel2Entreno6.class, DialogInfoClases6Nivel2Entreno6::new, R.drawable.clases_06, 15, false);
        step(6, false, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // P7 is the next class, and z15 is the name both P7 and M7 give to step.
        neighbours(P6.class, P7.class, R.string.z15);
    }
}
