/*
 * Configures the rest screen before exercise 13 of Clase5Nivel2Entreno11. It reuses M13's media in
 * step with true as the second argument. neighbours links M12 behind it and M13 ahead of it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.Clase5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.DialogInfoClases5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno11: rest before exercise 13 of 15, z83, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Clase5Nivel2Entreno11.class, DialogInfoClases5Nivel2Entreno11::new, R.drawable.clases_05, 15, false);
        step(13, true, 40, R.string.z83, R.string.Desc_z83, Gifs.z83, "gRpViqO-H6M");
        // z78 is the step title of M12, the class passed first here.
        neighbours(M12.class, M13.class, R.string.z78);
    }
}
