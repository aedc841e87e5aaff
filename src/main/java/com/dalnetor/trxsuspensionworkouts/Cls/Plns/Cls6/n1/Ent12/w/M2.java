/*
 * Configures a single exercise step of the 15-step routine. All behaviour comes from StepActivity
 * through the three calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno12: exercise 2 of 15, z15, 35 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase6Nivel1Entreno12.class, DialogInfoClases6Nivel1Entreno12::new, R.drawable.clases_06, 15, false);
        // The z15 ids appear together with this same string literal in the M2 and P2 steps of
        // Ent14.
        step(2, false, 35, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z78 matches the title that M3 passes to step, so the third argument names the following
        // exercise.
        neighbours(P2.class, P3.class, R.string.z78);
    }
}
