/*
 * Exercise screen with only a constructor, which hands routine, step and neighbour data to
 * StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.Clase6Nivel3Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.DialogInfoClases6Nivel3Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent17.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno17: exercise 3 of 10, z23, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase6Nivel3Entreno17.class, DialogInfoClases6Nivel3Entreno17::new, R.drawable.clases_06, 10, false);
        // z23 here matches the neighbours id that M2 passes.
        step(3, false, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // Between P3 and P4; R.string.z59 equals M4's step name id.
        neighbours(P3.class, P4.class, R.string.z59);
    }
}
