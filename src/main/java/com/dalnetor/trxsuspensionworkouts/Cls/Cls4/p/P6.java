/*
 * Configures step 6 of Cl4Act by handing constants to three StepActivity calls; its duration, 40,
 * equals that of Cl4Act's M steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: rest before exercise 6 of 15, z49, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(6, true, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // M5 is before and M6 after. z43 is M5's exercise, which M5 also passes to its own step
        // call.
        neighbours(M5.class, M6.class, R.string.z43);
    }
}
