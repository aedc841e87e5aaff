/*
 * Configures exercise step 6, chained from rest step P6 to rest step P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: exercise 6 of 15, z34, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(6, false, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // z59 is M7's step() text id; P7, the rest step in between, is built with the same z59
        // text in its own step() call.
        neighbours(P6.class, P7.class, R.string.z59);
    }
}
