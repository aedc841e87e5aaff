/*
 * Sets up step 3 of C1ActM2 as an exercise entry, linking P3 to P4 through constant arguments.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: exercise 3 of 15, z56, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // z56 appears again at index 9 in M9 with the same string literal, so the exercise repeats
        // later in the routine.
        step(3, false, 40, R.string.z56, R.string.Desc_z56, Gifs.z56, "PefclAK8zFk");
        // z59 matches P4's title, the step that follows.
        neighbours(P3.class, P4.class, R.string.z59);
    }
}
