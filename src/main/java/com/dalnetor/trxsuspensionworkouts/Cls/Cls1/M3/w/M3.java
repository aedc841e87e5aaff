/*
 * Configures exercise 3 of C1ActM3. Its class name matches the package segment M3, but it is a
 * separate step class in the w package.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: exercise 3 of 15, z06, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        step(3, false, 40, R.string.z06, R.string.Desc_z06, Gifs.z06, "setxD5B4_Sk");
        // Sits between P3 and P4. The z08 here equals the title M4 hands to step, so this id
        // follows the next exercise.
        neighbours(P3.class, P4.class, R.string.z08);
    }
}
