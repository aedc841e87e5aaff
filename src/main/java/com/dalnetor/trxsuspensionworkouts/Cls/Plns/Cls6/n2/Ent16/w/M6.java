/*
 * Describes exercise step 6 of the 15-step routine, linked to rest steps P6 and P7. Its
 * constructor passes constants to three methods inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.Clase6Nivel2Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.DialogInfoClases6Nivel2Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno16: exercise 6 of 15, z73, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase6Nivel2Entreno16.class, DialogInfoClases6Nivel2Entreno16::new, R.drawable.clases_06, 15, false);
        // false marks an exercise step with the same 40 duration as the rest steps on either side.
        step(6, false, 40, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z102 is what M7 passes as its exercise, the exercise after the rest P7.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
