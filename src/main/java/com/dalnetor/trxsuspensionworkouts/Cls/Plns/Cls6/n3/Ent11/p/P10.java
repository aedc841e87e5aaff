/*
 * Configures the step between M9 and M10 of the fifteen-step Ent11 routine. Unlike Ent10, routine
 * receives false here, and P and M steps share a 40-second duration.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.Clase6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.DialogInfoClases6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno11: rest before exercise 10 of 15, z65, 40 s. */
public class P10 extends StepActivity {

    public P10() {
        routine(Clase6Nivel3Entreno11.class, DialogInfoClases6Nivel3Entreno11::new, R.drawable.clases_06, 15, false);
        step(10, true, 40, R.string.z65, R.string.Desc_z65, Gifs.z65, "BCW8kgr8D9c");
        // z64 is the exercise M9 shows, so this P step names the one just finished, while M10
        // passes z74, the exercise after it.
        neighbours(M9.class, M10.class, R.string.z64);
    }
}
