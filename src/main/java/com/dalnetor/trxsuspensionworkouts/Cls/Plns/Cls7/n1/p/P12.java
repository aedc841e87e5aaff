/*
 * Defines a rest step of C7ActN1 solely by passing fixed data to three inherited StepActivity
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: rest before exercise 12 of 15, z55, 65 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(12, true, 65, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // M11 puts this class in its second neighbour slot and M12 in its first, so all three
        // change together; z45 is the string M11 passes to step.
        neighbours(M11.class, M12.class, R.string.z45);
    }
}
