/*
 * Constructs step 2 of C1ActM2 from fixed arguments and links it after M1 and before M2, so the
 * chain can be walked in either direction.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: rest before exercise 2 of 15, z34, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // Shares z34, its description, its GIF and its string literal with M2, the exercise that
        // follows; the second argument, true here and false in M2, is the only difference between
        // the two calls.
        step(2, true, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // z18 matches M1's title, the exercise just before this step.
        neighbours(M1.class, M2.class, R.string.z18);
    }
}
