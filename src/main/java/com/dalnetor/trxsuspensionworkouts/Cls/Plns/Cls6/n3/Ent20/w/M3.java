/*
 * Sets up an exercise screen from constructor data alone, placing it after the rest P3 and before
 * the rest P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.Clase6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.DialogInfoClases6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno20: exercise 3 of 10, z74, 35 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase6Nivel3Entreno20.class, DialogInfoClases6Nivel3Entreno20::new, R.drawable.clases_06, 10, false);
        // Flag false and 35 s mark this as the work step; P3 holds the same title z74 and media,
        // with true and 40 s.
        step(3, false, 35, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        neighbours(P3.class, P4.class, R.string.z55);
    }
}
