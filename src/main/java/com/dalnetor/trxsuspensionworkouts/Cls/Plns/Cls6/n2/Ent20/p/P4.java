/*
 * Configures the rest step between M3 and M4 of Clase6Nivel2Entreno20 in its constructor, loading
 * the upcoming exercise's data.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.Clase6Nivel2Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.DialogInfoClases6Nivel2Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno20: rest before exercise 4 of 10, z55, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase6Nivel2Entreno20.class, DialogInfoClases6Nivel2Entreno20::new, R.drawable.clases_06, 10, false);
        // z55 and the string argument duplicate M4's step data, so editing one exercise means
        // editing both steps.
        step(4, true, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z74 names M3's exercise, the one completed just before.
        neighbours(M3.class, M4.class, R.string.z74);
    }
}
