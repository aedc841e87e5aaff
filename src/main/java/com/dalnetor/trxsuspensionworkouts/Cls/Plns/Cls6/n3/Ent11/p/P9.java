/*
 * Sets up the step between M8 and M9 of the Ent11 routine, numbered 9 with the z64 resources,
 * index 8 of the dialog arrays.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.Clase6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.DialogInfoClases6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno11: rest before exercise 9 of 15, z64, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase6Nivel3Entreno11.class, DialogInfoClases6Nivel3Entreno11::new, R.drawable.clases_06, 15, false);
        step(9, true, 40, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // z55 names step 8's exercise, the one just finished when this step is reached from M8.
        neighbours(M8.class, M9.class, R.string.z55);
    }
}
