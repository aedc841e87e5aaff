/*
 * Configures the opening exercise of Clase6Nivel2Entreno20 in its constructor; it has no step
 * before it and leads to rest P2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.Clase6Nivel2Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.DialogInfoClases6Nivel2Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno20: exercise 1 of 10, z91, 35 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase6Nivel2Entreno20.class, DialogInfoClases6Nivel2Entreno20::new, R.drawable.clases_06, 10, false);
        // Exercise steps of this routine run 35 seconds, five less than its 40-second rests.
        step(1, false, 35, R.string.z91, R.string.Desc_z91, Gifs.z91, "z53Hkzkpvic");
        // null fills the previous-step slot; z79 names M2's exercise, the one after P2.
        neighbours(null, P2.class, R.string.z79);
    }
}
