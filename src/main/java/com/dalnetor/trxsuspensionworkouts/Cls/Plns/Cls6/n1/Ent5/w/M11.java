/*
 * Configures exercise 11 of Clase6Nivel1Entreno5. It is linked from rest P11, which shares this
 * step's z33 data, and leads to rest P12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.Clase6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.DialogInfoClases6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno5: exercise 11 of 15, z33, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Clase6Nivel1Entreno5.class, DialogInfoClases6Nivel1Entreno5::new, R.drawable.clases_06, 15, false);
        // Index, title, description, animation and last string are the same as P11's. Only the
        // flag false and the 40 seconds differ from the rest step.
        step(11, false, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        neighbours(P11.class, P12.class, R.string.z55);
    }
}
