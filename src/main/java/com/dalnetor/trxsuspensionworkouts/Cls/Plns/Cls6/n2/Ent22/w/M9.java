/*
 * Configures step 9 of Clase6Nivel2Entreno22, placed between P9 and P10, through constructor calls
 * to inherited StepActivity setup methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.Clase6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.DialogInfoClases6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno22: exercise 9 of 15, z70, 35 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Clase6Nivel2Entreno22.class, DialogInfoClases6Nivel2Entreno22::new, R.drawable.clases_06, 15, false);
        // P9 repeats this call with true and 40; M8 passes z70 to neighbours.
        step(9, false, 35, R.string.z70, R.string.Desc_z70, Gifs.z70, "loYlX3awwt0");
        // z78 is the name resource of M10, which names P10 as its previous class.
        neighbours(P9.class, P10.class, R.string.z78);
    }
}
