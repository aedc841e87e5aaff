/*
 * Sets up the last exercise step of Clase6Nivel2Entreno10. M7 reaches it through P15, and it hands
 * step the z37 title, description and Gifs entry along with a duration of 20.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent10.Clase6Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent10.DialogInfoClases6Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent10.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno10: exercise 8 of 8, z37, 20 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase6Nivel2Entreno10.class, DialogInfoClases6Nivel2Entreno10::new, R.drawable.clases_06, 8, true);
        step(15, false, 20, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // The null next class and 0 in place of a string resource id end the chain. P15 is the
        // previous class, the same one M7 names as its next.
        neighbours(P15.class, null, 0);
    }
}
