/*
 * Sets up the rest step before exercise 9 of C8ActN3, between the exercise steps M8 and M9,
 * showing M9's z88 resources with the rest flag true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: rest before exercise 9 of 10, z88, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        step(9, true, 40, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // R.string.z93 matches M8's title, the exercise this rest follows. Keep it aligned with
        // the previous class.
        neighbours(M8.class, M9.class, R.string.z93);
    }
}
