/*
 * Builds exercise step 2 of C1ActM2, placed between P2 and P3 through the previous and next
 * classes passed to neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: exercise 2 of 15, z34, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // Repeats P2's step arguments except for the flag, which is false here and true there, so
        // the two classes share all their content.
        step(2, false, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // z56 is P3's title, the step that follows.
        neighbours(P2.class, P3.class, R.string.z56);
    }
}
