/*
 * Configures exercise 13 of C1ActM1, placed between P13 and P14, wholly within its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: exercise 13 of 15, z56, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        // Every C1ActM1 step repeats this routine call word for word, so changing the image or the
        // count 15 means editing every screen of the routine.
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        step(13, false, 40, R.string.z56, R.string.Desc_z56, Gifs.z56, "PefclAK8zFk");
        neighbours(P13.class, P14.class, R.string.z59);
    }
}
