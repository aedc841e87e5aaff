/*
 * Configures the closing exercise step of a routine in its constructor, with P15 before it and no
 * step after.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent8.Clase6Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent8.DialogInfoClases6Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent8.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno8: exercise 8 of 8, z37, 30 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase6Nivel3Entreno8.class, DialogInfoClases6Nivel3Entreno8::new, R.drawable.clases_06, 8, false);
        step(15, false, 30, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // null marks that nothing follows, and 0, which no Android resource id uses, fills the
        // slot where other steps pass the next exercise's name.
        neighbours(P15.class, null, 0);
    }
}
