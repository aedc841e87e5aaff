/*
 * Configures the step shown between exercises M1 and M2 of Clase6Nivel2Entreno8. Its step() call
 * reuses M2's title, description, Gifs entry and string literal, so it shows the coming exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.Clase6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.DialogInfoClases6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno8: rest before exercise 2 of 8, z15, 35 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase6Nivel2Entreno8.class, DialogInfoClases6Nivel2Entreno8::new, R.drawable.clases_06, 8, false);
        // The true second argument sets P classes apart from M classes, which pass false with the
        // same resources. In this routine, 35 here plus M2's 25 gives 60 seconds per pair.
        step(2, true, 35, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // The third argument is z11, M1's title, so in P classes it names the exercise just done,
        // while M classes pass the next one.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
