/*
 * Sets up exercise 6 of C4N2E7 through the three inherited helper calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent7.C4N2E7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent7.DialogInfoClases4Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent7.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent7.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E7: exercise 6 of 10, z28, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(C4N2E7.class, DialogInfoClases4Nivel2Entreno7::new, R.drawable.clases_04, 10, false);
        // z28 and its literal appear in P6 too, which passes true instead of false.
        step(6, false, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // z102 is M7's exercise name, the one following P7.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
