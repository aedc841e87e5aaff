/*
 * Configures step 5 of Clase6Nivel2Entreno22, placed between P5 and P6, through constructor calls
 * to inherited StepActivity setup methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.Clase6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.DialogInfoClases6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno22: exercise 5 of 15, z43, 35 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase6Nivel2Entreno22.class, DialogInfoClases6Nivel2Entreno22::new, R.drawable.clases_06, 15, false);
        // P5 mirrors this call with true and 40; M4 and P6 both pass z43 to neighbours.
        step(5, false, 35, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z49 is the step name in both M6 and P6.
        neighbours(P5.class, P6.class, R.string.z49);
    }
}
