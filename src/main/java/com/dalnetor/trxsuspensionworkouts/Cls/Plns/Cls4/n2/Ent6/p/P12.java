/*
 * Sets up the rest before exercise 12 of C4N2E6 in its constructor, linking back to work step M11
 * and forward to M12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.C4N2E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.DialogInfoClases4Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E6: rest before exercise 12 of 15, z55, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(C4N2E6.class, DialogInfoClases4Nivel2Entreno6::new, R.drawable.clases_04, 15, false);
        // The index 12 is that of the exercise coming up, not a separate rest count. P2 to P15
        // therefore cover indexes 2 to 15, and no P1 is used.
        step(12, true, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z33 is the name M11 passes, the exercise just finished before this rest.
        neighbours(M11.class, M12.class, R.string.z33);
    }
}
