/*
 * Configures exercise 5 between P5 and P6, giving z11, the z string M6 passes, as the next
 * exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.Clase6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.DialogInfoClases6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno18: exercise 5 of 15, z45, 35 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase6Nivel3Entreno18.class, DialogInfoClases6Nivel3Entreno18::new, R.drawable.clases_06, 15, false);
        // z45 with its description, gif entry and literal reappears in M13 and in P5, so the chain
        // runs these values twice.
        step(5, false, 35, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        neighbours(P5.class, P6.class, R.string.z11);
    }
}
