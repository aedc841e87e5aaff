/*
 * Configures the final step of Clase6Nivel2Entreno12, after which no class is linked.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.DialogInfoClases6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno12: exercise 15 of 15, z75, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Clase6Nivel2Entreno12.class, DialogInfoClases6Nivel2Entreno12::new, R.drawable.clases_06, 15, false);
        // These z75 values are the same as P15's.
        step(15, false, 40, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // Here null and 0 stand where the other M classes pass the next P class and an exercise
        // name, as in Ent11 M15.
        neighbours(P15.class, null, 0);
    }
}
