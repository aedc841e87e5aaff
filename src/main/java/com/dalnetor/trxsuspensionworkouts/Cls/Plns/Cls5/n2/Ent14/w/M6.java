/*
 * Configures exercise 6 of Clase5Nivel2Entreno14 and places it between rest screens P6 and P7,
 * using the same routine(), step(), neighbours() sequence as the other step screens here.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.Clase5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.DialogInfoClases5Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno14: exercise 6 of 15, z11, 35 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase5Nivel2Entreno14.class, DialogInfoClases5Nivel2Entreno14::new, R.drawable.clases_05, 15, false);
        step(6, false, 35, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // z15 matches M7's step() title, so the third argument names the exercise that follows P7.
        neighbours(P6.class, P7.class, R.string.z15);
    }
}
