/*
 * Sets up a Clase6Nivel2Entreno12 step between M11 and M12 purely through inherited calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.DialogInfoClases6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno12: rest before exercise 12 of 15, z55, 60 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Clase6Nivel2Entreno12.class, DialogInfoClases6Nivel2Entreno12::new, R.drawable.clases_06, 15, false);
        // This step data duplicates M12's exercise z55 with the same literal, so edits to M12's
        // exercise must be mirrored here.
        step(12, true, 60, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // R.string.z33 is the step name of M11, the class passed just before this one.
        neighbours(M11.class, M12.class, R.string.z33);
    }
}
