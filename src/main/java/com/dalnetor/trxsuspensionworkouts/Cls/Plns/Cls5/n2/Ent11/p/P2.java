/*
 * Configures the first rest screen of Clase5Nivel2Entreno11, between exercises 1 and 2. step
 * reuses M2's title, description, gif and video string, with true marking it apart from the
 * exercise screens.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.Clase5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.DialogInfoClases5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno11: rest before exercise 2 of 15, z33, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase5Nivel2Entreno11.class, DialogInfoClases5Nivel2Entreno11::new, R.drawable.clases_05, 15, false);
        step(2, true, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // z63 is the step title of M1, the first exercise.
        neighbours(M1.class, M2.class, R.string.z63);
    }
}
