/*
 * Configures step 2 of Clase6Nivel2Entreno23, placed between P2 and P3, through constructor calls
 * to inherited StepActivity setup methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.Clase6Nivel2Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.DialogInfoClases6Nivel2Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno23: exercise 2 of 10, z15, 35 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase6Nivel2Entreno23.class, DialogInfoClases6Nivel2Entreno23::new, R.drawable.clases_06, 10, false);
        // P2 repeats this call with true and 40; M1 passes z15 to neighbours.
        step(2, false, 35, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z32 is the step name of both M3 and P3.
        neighbours(P2.class, P3.class, R.string.z32);
    }
}
