/*
 * Configures step 2 of Clase6Nivel2Entreno22, placed between P2 and P3, through constructor calls
 * to inherited StepActivity setup methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.Clase6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.DialogInfoClases6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno22: exercise 2 of 15, z28, 35 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase6Nivel2Entreno22.class, DialogInfoClases6Nivel2Entreno22::new, R.drawable.clases_06, 15, false);
        // M1 hands z28 to neighbours, so this name resource is tied to M1 as well.
        step(2, false, 35, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // z37 matches M3's step name; M3 in turn lists P3, named here as next, as its previous
        // class.
        neighbours(P2.class, P3.class, R.string.z37);
    }
}
