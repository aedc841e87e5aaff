/*
 * Configures the rest step between M8 and M9 of Clase6Nivel2Entreno20 in its constructor, loading
 * the exercise that comes next.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.Clase6Nivel2Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.DialogInfoClases6Nivel2Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno20: rest before exercise 9 of 10, z38, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase6Nivel2Entreno20.class, DialogInfoClases6Nivel2Entreno20::new, R.drawable.clases_06, 10, false);
        // z38 and its string argument are the same values M9 passes, so a change to that exercise
        // touches both steps.
        step(9, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z43 is M8's exercise, completed right before this rest.
        neighbours(M8.class, M9.class, R.string.z43);
    }
}
