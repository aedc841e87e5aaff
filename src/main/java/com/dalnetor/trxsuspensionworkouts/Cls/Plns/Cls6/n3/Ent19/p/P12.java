/*
 * Sets step 12 of the Ent19 routine between M11 and M12, passing true and 40 seconds like the
 * Ent18 P classes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.Clase6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.DialogInfoClases6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno19: rest before exercise 12 of 15, z78, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Clase6Nivel3Entreno19.class, DialogInfoClases6Nivel3Entreno19::new, R.drawable.clases_06, 15, false);
        // These z78 values match those in Ent18's M1, literal included.
        step(12, true, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z74 repeats the z string P11 passes to step, consistent with P classes naming the
        // exercise before them.
        neighbours(M11.class, M12.class, R.string.z74);
    }
}
