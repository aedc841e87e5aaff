/*
 * Sets up position 3 of the 10-step Clase6Nivel2Entreno7 sequence in its constructor, through the
 * inherited routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.DialogInfoClases6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno7: rest before exercise 3 of 10, z32, 35 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase6Nivel2Entreno7.class, DialogInfoClases6Nivel2Entreno7::new, R.drawable.clases_06, 10, false);
        // The exercise data equals M3's z32 resources and key string, but here the value is 35 s
        // with true, against 40 s with false in M3.
        step(3, true, 35, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // The label z15 is what M2, the earlier class, passes to step as its name.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
