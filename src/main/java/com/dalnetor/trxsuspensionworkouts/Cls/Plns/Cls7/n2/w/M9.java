/*
 * Places C7ActN2 step 9 between P9 and P10 using the three StepActivity calls that every step
 * class here makes in the same order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: exercise 9 of 15, z88, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        // Pairs with P9, which passes the same resources but true and 60.
        step(9, false, 40, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // z63 is M10's step name, the exercise after P10.
        neighbours(P9.class, P10.class, R.string.z63);
    }
}
