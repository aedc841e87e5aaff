/*
 * Sets up the rest step between exercises M11 and M12 of the fifteen-exercise routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno11: rest before exercise 12 of 15, z78, 45 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Clase5Nivel1Entreno11.class, DialogInfoClases5Nivel1Entreno11::new, R.drawable.clases_05, 15, false);
        // Rest steps in this routine run 45 against 35 for exercises. The z78 data matches M12's
        // step call.
        step(12, true, 45, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z74 is M11's exercise, named here as the one that precedes this rest, while the class
        // links run back to M11 and forward to M12.
        neighbours(M11.class, M12.class, R.string.z74);
    }
}
