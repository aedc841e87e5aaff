/*
 * Configures exercise 3 of Ent11, linked back to P3 and forward to P4, through three calls
 * inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent11.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno11: exercise 3 of 15, z38, 35 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase6Nivel1Entreno11.class, DialogInfoClases6Nivel1Entreno11::new, R.drawable.clases_06, 15, false);
        // Uses the same z38 resources, gif and literal as M15; the two screens differ only in
        // index and neighbours.
        step(3, false, 35, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        neighbours(P3.class, P4.class, R.string.z39);
    }
}
