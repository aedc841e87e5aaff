/*
 * Builds the rest step between M12 and M13 of C1ActM5; its constructor is the only code and feeds
 * constants to inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: rest before exercise 13 of 15, z49, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // Title, description, gif and string all repeat M13's step call.
        step(13, true, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z48 is M12's title.
        neighbours(M12.class, M13.class, R.string.z48);
    }
}
