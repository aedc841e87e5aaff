/*
 * Rest step of the second routine given 8 and true, built the same way as the Ent3 rests but with
 * Clase6Nivel2Entreno4 and its dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.Clase6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.DialogInfoClases6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno4: rest before exercise 2 of 8, z33, 10 s. */
public class P2 extends StepActivity {

    /**
     * step takes M2's z33 data and literal. neighbours names z63, the id M1 passes to step, and
     * links back to M1 and forward to M2.
     */
    public P2() {
        routine(Clase6Nivel2Entreno4.class, DialogInfoClases6Nivel2Entreno4::new, R.drawable.clases_06, 8, true);
        step(2, true, 10, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        neighbours(M1.class, M2.class, R.string.z63);
    }
}
