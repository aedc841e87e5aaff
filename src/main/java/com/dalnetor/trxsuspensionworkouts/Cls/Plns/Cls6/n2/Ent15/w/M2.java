/*
 * Configures exercise step 2 between rest steps P2 and P3 through three StepActivity setup calls
 * with fixed arguments.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno15: exercise 2 of 15, z02, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase6Nivel2Entreno15.class, DialogInfoClases6Nivel2Entreno15::new, R.drawable.clases_06, 15, false);
        step(2, false, 40, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // The label z63 is the exercise of M3, which the rest step P3 also presents. Rest steps
        // label the prior exercise, while exercise steps label the next one.
        neighbours(P2.class, P3.class, R.string.z63);
    }
}
