/*
 * Configures the step placed between M5 and M6 of Clase6Nivel2Entreno22 through constructor calls
 * to inherited StepActivity setup methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.Clase6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.DialogInfoClases6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno22: rest before exercise 6 of 15, z49, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase6Nivel2Entreno22.class, DialogInfoClases6Nivel2Entreno22::new, R.drawable.clases_06, 15, false);
        // Copies M6's number, name, description, animation and string argument; only the flag
        // (false in M6) and 40 versus 35 differ.
        step(6, true, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // Passes z43, the name resource M5 uses, with M5 as previous and M6 as next.
        neighbours(M5.class, M6.class, R.string.z43);
    }
}
