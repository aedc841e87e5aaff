/*
 * Configures step 13 of Clase6Nivel2Entreno22, placed between P13 and P14, through constructor
 * calls to inherited StepActivity setup methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.Clase6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.DialogInfoClases6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno22: exercise 13 of 15, z95, 35 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Clase6Nivel2Entreno22.class, DialogInfoClases6Nivel2Entreno22::new, R.drawable.clases_06, 15, false);
        // M12 passes z95 to neighbours, so a change to this step's name resource affects M12 as
        // well.
        step(13, false, 35, R.string.z95, R.string.Desc_z95, Gifs.z95, "GvXwMoOGGiE");
        // z76 is the name resource of M14, which also lists P14 as its previous class.
        neighbours(P13.class, P14.class, R.string.z76);
    }
}
