/*
 * Configures the rest screen before exercise 13 of Clase5Nivel2Entreno12. step takes true, 40
 * seconds and the z49 media. neighbours places the screen between Ent12's M12 and M13.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent12.Clase5Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent12.DialogInfoClases5Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent12.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent12.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno12: rest before exercise 13 of 15, z49, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Clase5Nivel2Entreno12.class, DialogInfoClases5Nivel2Entreno12::new, R.drawable.clases_05, 15, false);
        step(13, true, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z55 is the step title of P12, the rest screen before the preceding exercise.
        neighbours(M12.class, M13.class, R.string.z55);
    }
}
