/*
 * Fills in exercise 13 of C1ActM3 when the object is constructed. routine gets the values shared
 * by the whole routine, and step gets the values that change per screen.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: exercise 13 of 15, z78, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        step(13, false, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // Goes from P13 to P14. z79 is the title used by M14, the exercise after this one.
        neighbours(P13.class, P14.class, R.string.z79);
    }
}
