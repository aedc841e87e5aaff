/*
 * Defines the Clase6Nivel2Entreno6 rest screen that follows M2 and leads into M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.DialogInfoClases6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno6: rest before exercise 3 of 15, z63, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase6Nivel2Entreno6.class, DialogInfoClases6Nivel2Entreno6::new, R.drawable.clases_06, 15, false);
        step(3, true, 40, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // z02 matches the step-2 exercise carried by P2, so it names what was just done; P4 passes
        // this screen's z63 the same way.
        neighbours(M2.class, M3.class, R.string.z02);
    }
}
