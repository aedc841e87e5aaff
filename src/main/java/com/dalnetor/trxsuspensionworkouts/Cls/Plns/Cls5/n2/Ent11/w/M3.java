/*
 * Configures exercise 3 of Clase5Nivel2Entreno11. Its title, description, gif and video string
 * also appear in P3 and M15. neighbours puts the screen between P3 and P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.Clase5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.DialogInfoClases5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno11: exercise 3 of 15, z38, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase5Nivel2Entreno11.class, DialogInfoClases5Nivel2Entreno11::new, R.drawable.clases_05, 15, false);
        step(3, false, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z39 is the step title of P4 and M4, the next pair.
        neighbours(P3.class, P4.class, R.string.z39);
    }
}
