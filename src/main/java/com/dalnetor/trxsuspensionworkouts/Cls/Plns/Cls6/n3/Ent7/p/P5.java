/*
 * Sets up the rest step between M4 and M5 of the ten-step routine, with a 35 s pause that previews
 * z39.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.Clase6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.DialogInfoClases6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno7: rest before exercise 5 of 10, z39, 35 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase6Nivel3Entreno7.class, DialogInfoClases6Nivel3Entreno7::new, R.drawable.clases_06, 10, false);
        // z39 and its description, gif and id string match the arguments M5 passes.
        step(5, true, 35, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z38 is M4's exercise. The imports take M4 and M5 from this routine's w package, not from
        // the Ent6 classes of the same names.
        neighbours(M4.class, M5.class, R.string.z38);
    }
}
