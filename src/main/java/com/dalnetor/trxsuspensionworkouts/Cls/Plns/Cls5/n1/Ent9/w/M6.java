/*
 * Defines exercise 6 of Clase5Nivel1Entreno9, a 35-second step between rests P6 and P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.Clase5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.DialogInfoClases5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno9: exercise 6 of 10, z73, 35 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase5Nivel1Entreno9.class, DialogInfoClases5Nivel1Entreno9::new, R.drawable.clases_05, 10, false);
        // P6, the rest leading into this exercise, passes these same z73 resources and string
        // literal.
        step(6, false, 35, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z102 is the exercise M7 performs after rest P7.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
