/*
 * Sets up the C4N3E1 rest step preceding M13, with 15 as the routine total and 35 s per step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.C4N3E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.DialogInfoClases4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E1: rest before exercise 13 of 15, z49, 35 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(C4N3E1.class, DialogInfoClases4Nivel3Entreno1::new, R.drawable.clases_04, 15, false);
        // Passes true with the z49 data. The 35 here matches every C4N3E1 rest step in this
        // package.
        step(13, true, 35, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z55 repeats P12's name, the exercise before this rest.
        neighbours(M12.class, M13.class, R.string.z55);
    }
}
