/*
 * Configures Ent19 step 13 between M12 and M13, with the exercise z83 and the preceding exercise's
 * z string z78.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.Clase6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.DialogInfoClases6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno19: rest before exercise 13 of 15, z83, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Clase6Nivel3Entreno19.class, DialogInfoClases6Nivel3Entreno19::new, R.drawable.clases_06, 15, false);
        // z83 and its literal appear only here, and z83 again as P14's third neighbours argument.
        step(13, true, 40, R.string.z83, R.string.Desc_z83, Gifs.z83, "gRpViqO-H6M");
        // z78 equals the z string P12 passes to step.
        neighbours(M12.class, M13.class, R.string.z78);
    }
}
