/*
 * Configures the rest before exercise 8 of C1ActM4. It is paired with M8 through identical title,
 * description, gif and string arguments.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: rest before exercise 8 of 15, z31, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(8, true, 40, R.string.z31, R.string.Desc_z31, Gifs.z31, "DXePV3AtvkU");
        // Links M7 and M8. z30 is M7's title.
        neighbours(M7.class, M8.class, R.string.z30);
    }
}
