/*
 * Sets up the P screen numbered 11 of Clase6Nivel1Entreno15, a 15-step routine. Its P steps pass
 * 45 seconds rather than the 50 used by Ent14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.DialogInfoClases6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno15: rest before exercise 11 of 15, z22, 45 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Clase6Nivel1Entreno15.class, DialogInfoClases6Nivel1Entreno15::new, R.drawable.clases_06, 15, false);
        // true sets this apart from the M steps, and z22 is its own title, which P12 then passes
        // as its third neighbour argument.
        step(11, true, 45, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // M10 and M11 surround this screen, and z38 fills the slot that in P12 and P13 holds the
        // previous P step's title.
        neighbours(M10.class, M11.class, R.string.z38);
    }
}
