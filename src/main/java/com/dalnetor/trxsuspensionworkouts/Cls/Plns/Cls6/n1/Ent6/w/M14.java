/*
 * Configures exercise 14, the second to last, through constructor calls that pass routine
 * settings, step data and neighbour links.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.Clase6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.DialogInfoClases6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno6: exercise 14 of 15, z32, 35 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Clase6Nivel1Entreno6.class, DialogInfoClases6Nivel1Entreno6::new, R.drawable.clases_06, 15, false);
        // Passes z32, the same title P15 reports as the exercise just finished.
        step(14, false, 35, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // Passes z102, the title of M15, which follows the rest in P15.
        neighbours(P14.class, P15.class, R.string.z102);
    }
}
