/*
 * Sets up the rest activity between exercises M10 and M11. It reuses M11's title, description,
 * animation and last string, so the pause carries the data of the coming exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.Clase6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.DialogInfoClases6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno5: rest before exercise 11 of 15, z33, 60 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Clase6Nivel1Entreno5.class, DialogInfoClases6Nivel1Entreno5::new, R.drawable.clases_06, 15, false);
        step(11, true, 60, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // z64 is M10's title. On a rest step the third argument names the exercise just finished,
        // while on an M step it names the next one.
        neighbours(M10.class, M11.class, R.string.z64);
    }
}
