/*
 * Sets up position 5 of the 15-step Clase6Nivel2Entreno6 sequence in its constructor, with step
 * arguments that P5 repeats except for this false flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.DialogInfoClases6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno6: exercise 5 of 15, z28, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase6Nivel2Entreno6.class, DialogInfoClases6Nivel2Entreno6::new, R.drawable.clases_06, 15, false);
        step(5, false, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // z11 is the name both P6 and M6 pass to step, and P6 is the next class linked here.
        neighbours(P5.class, P6.class, R.string.z11);
    }
}
