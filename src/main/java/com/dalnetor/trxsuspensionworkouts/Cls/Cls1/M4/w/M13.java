/*
 * Configures exercise 13 of C1ActM4 with constructor calls only. Changing its title means also
 * updating P13, P14 and M12, which all repeat z46.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: exercise 13 of 15, z46, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(13, false, 40, R.string.z46, R.string.Desc_z46, Gifs.z46, "udBYUk9Hyro");
        // Sits between P13 and P14. z47 is M14's title.
        neighbours(P13.class, P14.class, R.string.z47);
    }
}
