/*
 * Sets up the first exercise of the C4N3E7 routine in its no-arg constructor, where the count of
 * 10 passed to routine is the value every C4N3E7 step passes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.C4N3E7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.DialogInfoClases4Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E7: exercise 1 of 10, z11, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C4N3E7.class, DialogInfoClases4Nivel3Entreno7::new, R.drawable.clases_04, 10, false);
        step(1, false, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "diViHOkOZyg");
        // A null previous class means no step before this one. z15 is the name that M2 uses after
        // the rest P2.
        neighbours(null, P2.class, R.string.z15);
    }
}
