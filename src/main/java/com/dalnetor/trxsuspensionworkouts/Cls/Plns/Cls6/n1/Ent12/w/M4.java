/*
 * Registers exercise step 4 with StepActivity through constructor calls alone, placing it between
 * P4 and P5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno12: exercise 4 of 15, z01, 35 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase6Nivel1Entreno12.class, DialogInfoClases6Nivel1Entreno12::new, R.drawable.clases_06, 15, false);
        // false and 35 are the same values that M2, M3 and M13 to M15 of this routine pass.
        step(4, false, 35, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z38 is the title that M5 hands to step, so this call carries the name of the next
        // exercise.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
