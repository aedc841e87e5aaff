/*
 * Sets up rest P3 of Clase6Nivel3Entreno15 in its constructor, passing the shared routine values,
 * the z63 exercise data and its neighbouring exercises M2 and M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno15: rest before exercise 3 of 15, z63, 45 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase6Nivel3Entreno15.class, DialogInfoClases6Nivel3Entreno15::new, R.drawable.clases_06, 15, false);
        step(3, true, 45, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // z02 is the title P2 passes to step, the rest one position earlier.
        neighbours(M2.class, M3.class, R.string.z02);
    }
}
