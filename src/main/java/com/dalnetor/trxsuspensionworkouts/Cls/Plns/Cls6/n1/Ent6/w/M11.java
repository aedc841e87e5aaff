/*
 * Sets up exercise 11 entirely in its constructor, passing fixed routine settings, its own step
 * data, and links to the rest screens around it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.Clase6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.DialogInfoClases6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno6: exercise 11 of 15, z22, 35 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Clase6Nivel1Entreno6.class, DialogInfoClases6Nivel1Entreno6::new, R.drawable.clases_06, 15, false);
        // Uses the z22 title that M10 passes ahead as its next exercise, so renaming it means
        // changing M10 as well.
        step(11, false, 35, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // Passes z73, M12's title, as the upcoming exercise reached through P12.
        neighbours(P11.class, P12.class, R.string.z73);
    }
}
