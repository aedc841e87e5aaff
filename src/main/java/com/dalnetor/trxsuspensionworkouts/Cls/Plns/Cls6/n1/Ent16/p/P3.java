/*
 * Defines rest step 3 of the Ent16 sequence in its constructor, chained between exercises M2 and
 * M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.Clase6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.DialogInfoClases6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno16: rest before exercise 3 of 15, z78, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase6Nivel1Entreno16.class, DialogInfoClases6Nivel1Entreno16::new, R.drawable.clases_06, 15, false);
        // Reuses the z78 id and literal of Ent15's M8 and P8, at 40 s.
        step(3, true, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z15 is the id P2 shows, one rest step earlier.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
