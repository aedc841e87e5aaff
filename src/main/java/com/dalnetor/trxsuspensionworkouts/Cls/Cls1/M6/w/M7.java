/*
 * Builds exercise 7 in the constructor, between rest step P7 and rest step P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: exercise 7 of 15, z59, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        // Uses the same number, z59 content and video as P7, which passes true where this exercise
        // passes false.
        step(7, false, 40, R.string.z59, R.string.Desc_z59, Gifs.z59, "diViHOkOZyg");
        // z88 matches M8's step() id.
        neighbours(P7.class, P8.class, R.string.z88);
    }
}
