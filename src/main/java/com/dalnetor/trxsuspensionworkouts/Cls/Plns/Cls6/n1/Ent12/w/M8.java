/*
 * Configures exercise step 8 through StepActivity, with its content and neighbours as the only
 * data specific to this class.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno12: exercise 8 of 15, z37, 35 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Clase6Nivel1Entreno12.class, DialogInfoClases6Nivel1Entreno12::new, R.drawable.clases_06, 15, false);
        // step receives 8 while routine receives 15; the first is this screen's position and the
        // second is the routine's length.
        step(8, false, 35, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z32 is the title that M9 uses in its own step call.
        neighbours(P8.class, P9.class, R.string.z32);
    }
}
