/*
 * Defines exercise 12 between rests P12 and P13. P12 carries the same z55 data, and P13 points
 * back to z55 as its third argument.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.Clase6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.DialogInfoClases6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno5: exercise 12 of 15, z55, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        // The routine arguments repeat those of every other Ent5 class, so a change to the routine
        // class, dialog or count applies to all of them.
        routine(Clase6Nivel1Entreno5.class, DialogInfoClases6Nivel1Entreno5::new, R.drawable.clases_06, 15, false);
        step(12, false, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z49 is the title of M13 and of P13, the steps that follow.
        neighbours(P12.class, P13.class, R.string.z49);
    }
}
