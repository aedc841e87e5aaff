/*
 * Places C7ActN3 step 12 between P12 and P13, using the routine, step and neighbours calls that
 * every step class here makes in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: exercise 12 of 15, z55, 50 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        step(12, false, 50, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z39 is P13's step name, so the label looks ahead to the next exercise.
        neighbours(P12.class, P13.class, R.string.z39);
    }
}
