/*
 * Configures the step placed between M6 and M7 of Clase6Nivel2Entreno23 through constructor calls
 * to inherited StepActivity setup methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.Clase6Nivel2Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.DialogInfoClases6Nivel2Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno23: rest before exercise 7 of 10, z49, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Clase6Nivel2Entreno23.class, DialogInfoClases6Nivel2Entreno23::new, R.drawable.clases_06, 10, false);
        // Number 7 with z49; P8 passes z49 to neighbours, so this name resource is shared with it.
        step(7, true, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z43 fills the string slot that the other P classes here fill with the previous M class's
        // step name.
        neighbours(M6.class, M7.class, R.string.z43);
    }
}
