/*
 * Configures the ninth exercise screen of a ten-exercise routine, calling routine, step and then
 * neighbours on StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.Clase6Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.DialogInfoClases6Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno2: exercise 9 of 10, z32, 45 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Clase6Nivel3Entreno2.class, DialogInfoClases6Nivel3Entreno2::new, R.drawable.clases_06, 10, false);
        step(9, false, 45, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // The forward link is P15, so the numbers in the class names skip from 9 to 15 at the end
        // of the routine; z64 is passed as the name of the following exercise.
        neighbours(P9.class, P15.class, R.string.z64);
    }
}
