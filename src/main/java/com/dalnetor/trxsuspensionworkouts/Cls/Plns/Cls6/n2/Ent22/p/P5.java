/*
 * Configures the step placed between M4 and M5 of Clase6Nivel2Entreno22 through constructor calls
 * to inherited StepActivity setup methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.Clase6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.DialogInfoClases6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno22: rest before exercise 5 of 15, z43, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        // The dialog class is passed as a constructor reference rather than a built instance, with
        // the same image, count and flag as every other Ent22 step here.
        routine(Clase6Nivel2Entreno22.class, DialogInfoClases6Nivel2Entreno22::new, R.drawable.clases_06, 15, false);
        // Same arguments as M5's step call apart from the true flag and 40 in place of 35.
        step(5, true, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z39 repeats the name resource M4 uses for its step.
        neighbours(M4.class, M5.class, R.string.z39);
    }
}
