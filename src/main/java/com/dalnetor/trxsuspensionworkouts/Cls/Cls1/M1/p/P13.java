/*
 * Builds the step of C1ActM1 that names M12 behind it and M13 ahead, using only StepActivity's
 * setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: rest before exercise 13 of 15, z56, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        // The number 13, title z56, gif and video id are copied from M13's step call. Keep both
        // files in step when the exercise changes.
        step(13, true, 40, R.string.z56, R.string.Desc_z56, Gifs.z56, "PefclAK8zFk");
        neighbours(M12.class, M13.class, R.string.z55);
    }
}
