/*
 * Configures the rest step before exercise 4 of Clase6Nivel1Entreno3, linking M3 back and M4
 * forward.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.Clase6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.DialogInfoClases6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno3: rest before exercise 4 of 8, z01, 10 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase6Nivel1Entreno3.class, DialogInfoClases6Nivel1Entreno3::new, R.drawable.clases_06, 8, true);
        step(4, true, 10, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // Rest steps pass the previous exercise's title here: z78 is what M3 registers, while M3
        // itself passes z01, the title shown in this step.
        neighbours(M3.class, M4.class, R.string.z78);
    }
}
