/*
 * Defines the C1ActM2 screen between M12 and M13, with the same image and count 15 as C1ActM1.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: rest before exercise 13 of 15, z48, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // z48 is the title that P14 later passes back as its neighbours title.
        step(13, true, 40, R.string.z48, R.string.Desc_z48, Gifs.z48, "8BLeDR1QCwc");
        neighbours(M12.class, M13.class, R.string.z44);
    }
}
