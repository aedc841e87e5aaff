/*
 * Declares exercise step 9 of Clase6Nivel2Entreno18 through constants given in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.Clase6Nivel2Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.DialogInfoClases6Nivel2Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno18: exercise 9 of 15, z78, 35 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Clase6Nivel2Entreno18.class, DialogInfoClases6Nivel2Entreno18::new, R.drawable.clases_06, 15, false);
        // z78 matches P9 and M8, so the exercise runs twice in a row with P9 between.
        step(9, false, 35, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // P9 comes before and P10 after; z38 is M10's label.
        neighbours(P9.class, P10.class, R.string.z38);
    }
}
