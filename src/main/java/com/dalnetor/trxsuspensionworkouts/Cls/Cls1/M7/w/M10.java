/*
 * Sets up exercise 10, between rest steps P10 and P11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: exercise 10 of 15, z34, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        // z34 also fills step 6 of the C1ActM6 routine; here it is step 10.
        step(10, false, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // z37 is the text of M11, reached after P11, which shares that content.
        neighbours(P10.class, P11.class, R.string.z37);
    }
}
