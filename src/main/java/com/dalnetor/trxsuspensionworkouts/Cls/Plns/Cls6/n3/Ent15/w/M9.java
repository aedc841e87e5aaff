/*
 * Configures one step screen through constant arguments to three inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno15: exercise 9 of 15, z01, 35 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Clase6Nivel3Entreno15.class, DialogInfoClases6Nivel3Entreno15::new, R.drawable.clases_06, 15, false);
        // Same exercise data as M1 (z01, Gifs entry, literal) at index 9; P9 mirrors it with true
        // and 45.
        step(9, false, 35, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // Between P9 and P10; z38 is the string M10 passes to step.
        neighbours(P9.class, P10.class, R.string.z38);
    }
}
