/*
 * Declares step 4 of C1ActM2 in its constructor alone, linked after M3 and before M4, with no
 * state of its own beyond what the inherited calls receive.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: rest before exercise 4 of 15, z59, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        // These routine arguments are identical to those in M3 and M4, which ties all three to
        // C1ActM2, DC1ActM2 and the count 15.
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        step(4, true, 40, R.string.z59, R.string.Desc_z59, Gifs.z59, "diViHOkOZyg");
        // z56 is M3's title; M4 in turn passes z86, P5's title, as its own third neighbours
        // argument.
        neighbours(M3.class, M4.class, R.string.z56);
    }
}
