/*
 * Sets up rest step 12 of the Ent16 sequence in its constructor, placed between exercises M11 and
 * M12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.Clase6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.DialogInfoClases6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno16: rest before exercise 12 of 15, z55, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Clase6Nivel1Entreno16.class, DialogInfoClases6Nivel1Entreno16::new, R.drawable.clases_06, 15, false);
        // Rest steps in Ent16 pass true and 40 s, five seconds shorter than those in Ent15.
        step(12, true, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z33 is the id P11 shows, one step back in the chain.
        neighbours(M11.class, M12.class, R.string.z33);
    }
}
