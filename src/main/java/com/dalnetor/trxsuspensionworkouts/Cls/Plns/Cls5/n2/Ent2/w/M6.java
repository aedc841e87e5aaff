/*
 * Sets up exercise step 6 of Clase5Nivel2Entreno2 between P6 and P7 through three inherited calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.Clase5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.DialogInfoClases5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno2: exercise 6 of 10, z73, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase5Nivel2Entreno2.class, DialogInfoClases5Nivel2Entreno2::new, R.drawable.clases_05, 10, false);
        // Index 6, false and 40 go with the z73 exercise, which P6 also passes before it.
        step(6, false, 40, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z102 is the exercise of the next class, P7, and of M7.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
