/*
 * Configures the first step of Clase6Nivel2Entreno22, the one with no previous class, through
 * constructor calls to inherited StepActivity setup methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.Clase6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.DialogInfoClases6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno22: exercise 1 of 15, z63, 35 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase6Nivel2Entreno22.class, DialogInfoClases6Nivel2Entreno22::new, R.drawable.clases_06, 15, false);
        // Number 1 with false and 35, the pattern every M class here follows apart from its own
        // number and resources.
        step(1, false, 35, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // null fills the previous-class slot; z28 is the name resource M2 passes to its step.
        neighbours(null, P2.class, R.string.z28);
    }
}
