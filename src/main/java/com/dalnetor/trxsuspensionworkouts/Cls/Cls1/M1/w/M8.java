/*
 * Defines exercise 8 of routine C1ActM1, placed between P8 and P9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: exercise 8 of 15, z37, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        // The step number 8 is shared with P8. The P screen before an exercise carries that
        // exercise's number, not the number of the one behind it.
        step(8, false, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        neighbours(P8.class, P9.class, R.string.z40);
    }
}
