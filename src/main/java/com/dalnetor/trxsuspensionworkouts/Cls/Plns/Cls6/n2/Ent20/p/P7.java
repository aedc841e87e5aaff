/*
 * Configures the rest step between M6 and M7 of Clase6Nivel2Entreno20 in its constructor, carrying
 * the next exercise's data.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.Clase6Nivel2Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.DialogInfoClases6Nivel2Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno20: rest before exercise 7 of 10, z53, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase6Nivel2Entreno20.class, DialogInfoClases6Nivel2Entreno20::new, R.drawable.clases_06, 10, false);
        // true marks a rest; z53 with its string argument matches the data M7 passes for its own
        // exercise.
        step(7, true, 40, R.string.z53, R.string.Desc_z53, Gifs.z53, "aKRixbyS1wE");
        // z49 names M6's exercise, the one just performed.
        neighbours(M6.class, M7.class, R.string.z49);
    }
}
