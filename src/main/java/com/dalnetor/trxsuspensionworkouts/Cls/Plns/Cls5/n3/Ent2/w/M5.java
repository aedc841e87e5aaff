/*
 * Configures exercise five of Clase5Nivel3Entreno2 by supplying StepActivity with routine data,
 * this exercise's resources and its neighbours P5 and P6, all inside the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.Clase5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.DialogInfoClases5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent2.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno2: exercise 5 of 10, z38, 50 s. */
public class M5 extends StepActivity {

    public M5() {
        // Count 10 and false are repeated unchanged in every exercise of this routine, so editing
        // one means editing all.
        routine(Clase5Nivel3Entreno2.class, DialogInfoClases5Nivel3Entreno2::new, R.drawable.clases_05, 10, false);
        step(5, false, 50, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z73 is the exercise title that M6 uses, the one that comes next.
        neighbours(P5.class, P6.class, R.string.z73);
    }
}
