/*
 * Gives StepActivity the data for the P screen between M8 and M9 of C8ActN1, set through the
 * routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.C8ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN1: rest before exercise 9 of 10, z88, 50 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(C8ActN1.class, DialogInfoClases8Nivel1::new, R.drawable.clases_08, 10, false);
        // The step values follow the z88 exercise that M9 runs next. Index 9 has to agree with
        // M9's step index.
        step(9, true, 50, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // M8 and M9 bracket this screen. z93 is M8's title, which is the exercise completed just
        // before it.
        neighbours(M8.class, M9.class, R.string.z93);
    }
}
