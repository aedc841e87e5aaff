/*
 * Declares one rest screen whose whole behaviour comes from StepActivity, driven by the data the
 * constructor supplies.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.Clase6Nivel3Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.DialogInfoClases6Nivel3Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno17: rest before exercise 3 of 10, z23, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase6Nivel3Entreno17.class, DialogInfoClases6Nivel3Entreno17::new, R.drawable.clases_06, 10, false);
        // All step values except the second argument match M3's step call exactly.
        step(3, true, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // Between M2 and M3; R.string.z15 equals the name id that M2 passes to step.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
