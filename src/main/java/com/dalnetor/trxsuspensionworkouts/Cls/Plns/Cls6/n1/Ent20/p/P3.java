/*
 * Rest screen of Clase6Nivel1Entreno20 that leads from exercise M2 into M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.Clase6Nivel1Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.DialogInfoClases6Nivel1Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno20: rest before exercise 3 of 10, z74, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase6Nivel1Entreno20.class, DialogInfoClases6Nivel1Entreno20::new, R.drawable.clases_06, 10, false);
        // true flags a rest step, and the name, description, gif and identifier string are M3's.
        step(3, true, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // z79 is M2's exercise, so this argument looks back one exercise.
        neighbours(M2.class, M3.class, R.string.z79);
    }
}
