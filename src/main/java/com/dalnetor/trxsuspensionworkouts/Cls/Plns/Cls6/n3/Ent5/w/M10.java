/*
 * Sets up exercise step 10 of Clase6Nivel3Entreno5 through three inherited calls, linking P10 to
 * P11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.Clase6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.DialogInfoClases6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno5: exercise 10 of 15, z64, 45 s. */
public class M10 extends StepActivity {

    public M10() {
        // Index 10 and the count 15 passed to routine place it tenth of fifteen; false and 45 are
        // what every M step here passes.
        routine(Clase6Nivel3Entreno5.class, DialogInfoClases6Nivel3Entreno5::new, R.drawable.clases_06, 15, false);
        step(10, false, 45, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // z33 is the label M11 passes to step, so an exercise step names the next exercise here.
        neighbours(P10.class, P11.class, R.string.z33);
    }
}
