/*
 * Configures rest P4 of Clase6Nivel3Entreno14 entirely in its constructor, pairing it with
 * exercise M4 through the shared z01 data.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent14.Clase6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent14.DialogInfoClases6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent14.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent14.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno14: rest before exercise 4 of 10, z01, 50 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase6Nivel3Entreno14.class, DialogInfoClases6Nivel3Entreno14::new, R.drawable.clases_06, 10, false);
        // Every shown rest step of this routine passes true and 50, against false and 40 for its
        // exercises.
        step(4, true, 50, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z78 is M3's title.
        neighbours(M3.class, M4.class, R.string.z78);
    }
}
