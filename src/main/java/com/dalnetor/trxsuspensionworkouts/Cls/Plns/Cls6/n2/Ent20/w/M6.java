/*
 * Configures exercise six of Clase6Nivel2Entreno20 in its constructor, placed between rest steps
 * P6 and P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.Clase6Nivel2Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.DialogInfoClases6Nivel2Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno20: exercise 6 of 10, z49, 35 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase6Nivel2Entreno20.class, DialogInfoClases6Nivel2Entreno20::new, R.drawable.clases_06, 10, false);
        // 35 seconds; z49 and its string argument equal those P6 passes during the preceding rest.
        step(6, false, 35, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z53 names the next exercise, which M7 runs after P7.
        neighbours(P6.class, P7.class, R.string.z53);
    }
}
