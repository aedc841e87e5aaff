/*
 * Configures the routine's opening exercise screen, which has no predecessor and hands off to the
 * rest screen P2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.Clase6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.DialogInfoClases6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno20: exercise 1 of 10, z91, 35 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase6Nivel3Entreno20.class, DialogInfoClases6Nivel3Entreno20::new, R.drawable.clases_06, 10, false);
        step(1, false, 35, R.string.z91, R.string.Desc_z91, Gifs.z91, "z53Hkzkpvic");
        // null as the previous step marks the start of the chain; z79, the title that both P2 and
        // M2 use, names the following exercise.
        neighbours(null, P2.class, R.string.z79);
    }
}
