/*
 * Sets up exercise 5 of Clase5Nivel1Entreno12 with constants handed to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.Clase5Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.DialogInfoClases5Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno12: exercise 5 of 15, z38, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase5Nivel1Entreno12.class, DialogInfoClases5Nivel1Entreno12::new, R.drawable.clases_05, 15, false);
        // z38 content with false; index 5 is shared with the rest step P5.
        step(5, false, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z73 names M6, the exercise after P6.
        neighbours(P5.class, P6.class, R.string.z73);
    }
}
