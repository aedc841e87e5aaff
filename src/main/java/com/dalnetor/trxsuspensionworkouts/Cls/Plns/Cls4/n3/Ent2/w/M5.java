/*
 * Configures exercise 5 of C4N3E2, neighbouring P5 and P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.C4N3E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.DialogInfoClases4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E2: exercise 5 of 10, z38, 50 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C4N3E2.class, DialogInfoClases4Nivel3Entreno2::new, R.drawable.clases_04, 10, false);
        // P5 passes these z38 resources with true and 40; this call uses false and 50.
        step(5, false, 50, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z73 belongs to M6; P6 passes z38 back in the other direction.
        neighbours(P5.class, P6.class, R.string.z73);
    }
}
