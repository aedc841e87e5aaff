/*
 * Describes exercise step 14 of the 15-step routine, linked to rest steps P14 and P15. Its
 * constructor passes constants to three methods inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.Clase6Nivel2Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.DialogInfoClases6Nivel2Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno16: exercise 14 of 15, z43, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        // This routine call repeats the same five values used by all the other step classes of
        // Clase6Nivel2Entreno16.
        routine(Clase6Nivel2Entreno16.class, DialogInfoClases6Nivel2Entreno16::new, R.drawable.clases_06, 15, false);
        step(14, false, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z75 is the exercise of M15, the last step, which comes after the rest step P15.
        neighbours(P14.class, P15.class, R.string.z75);
    }
}
