/*
 * Configures the Clase6Nivel2Entreno8 step that sits between M3 and M4 and carries M4's title,
 * description, animation field and string literal.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.Clase6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.DialogInfoClases6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno8: rest before exercise 4 of 8, z01, 35 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase6Nivel2Entreno8.class, DialogInfoClases6Nivel2Entreno8::new, R.drawable.clases_06, 8, false);
        // Step index 4 is shared with M4. Only the true flag and the 35 versus 25 duration tell
        // the two step() calls apart.
        step(4, true, 35, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        neighbours(M3.class, M4.class, R.string.z78);
    }
}
