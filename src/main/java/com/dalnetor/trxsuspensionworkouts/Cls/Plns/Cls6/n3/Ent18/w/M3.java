/*
 * Configures exercise 3 between P3 and P4, repeating the routine arguments that every Ent18 class
 * passes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.Clase6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.DialogInfoClases6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno18: exercise 3 of 15, z51, 35 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase6Nivel3Entreno18.class, DialogInfoClases6Nivel3Entreno18::new, R.drawable.clases_06, 15, false);
        // P3 passes these same four exercise values, so P3 and M3 carry one exercise: first with
        // true and 40, then with false and 35.
        step(3, false, 35, R.string.z51, R.string.Desc_z51, Gifs.z51, "_GCwqq-gKc4");
        neighbours(P3.class, P4.class, R.string.z12);
    }
}
