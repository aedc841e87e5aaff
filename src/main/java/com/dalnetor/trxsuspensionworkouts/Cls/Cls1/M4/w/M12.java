/*
 * Builds exercise 12 of C1ActM4. Its step arguments are the same as those of the last exercise in
 * C1ActM3, so both routines reuse z45.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: exercise 12 of 15, z45, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(12, false, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // Links P12 and P13. z46 is M13's title id.
        neighbours(P12.class, P13.class, R.string.z46);
    }
}
