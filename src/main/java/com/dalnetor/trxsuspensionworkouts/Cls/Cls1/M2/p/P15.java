/*
 * Builds one step of the C1ActM2 routine entirely from constants, placing it after M14 and before
 * M15 through three inherited StepActivity calls made in order: routine, step, neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: rest before exercise 15 of 15, z34, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // The title, description, GIF and string literal are the same as M15's, so this step
        // carries the content of the exercise that follows it; the true flag is what sets it apart
        // from M15, which passes false.
        step(15, true, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // z18 is the title M14 passes to step, so this argument names the exercise just finished.
        neighbours(M14.class, M15.class, R.string.z18);
    }
}
