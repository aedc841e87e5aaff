/*
 * Exercise step of Cl14Act, configured by three inherited StepActivity calls, between rest classes
 * P8 and P9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: exercise 8 of 15, z61, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Same as P8's step call, number 8 and the z61 ids, except that the flag is false.
        step(8, false, 40, R.string.z61, R.string.Desc_z61, Gifs.z61, "KM56YRZ-RJ8");
        // The label looks forward: z93 is the step string id that M9 and P9 share.
        neighbours(P8.class, P9.class, R.string.z93);
    }
}
