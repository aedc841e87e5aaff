/*
 * Sets up exercise 7 of C1ActM1 between P7 and P8, without any logic of its own.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: exercise 7 of 15, z34, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        step(7, false, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // z37, the title ahead, is the one P8 and M8 pass to step and P9 passes back, so renaming
        // that exercise touches several files.
        neighbours(P7.class, P8.class, R.string.z37);
    }
}
