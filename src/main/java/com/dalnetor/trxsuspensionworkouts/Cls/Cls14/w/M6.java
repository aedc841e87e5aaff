/*
 * Exercise step of Cl14Act, configured by three inherited StepActivity calls, between rest classes
 * P6 and P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: exercise 6 of 15, z54, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Mirrors P6's step call, number 6 and the z54 ids, but with false in place of true.
        step(6, false, 40, R.string.z54, R.string.Desc_z54, Gifs.z54, "8ZT4m47m0bU");
        // The label looks forward: z60 is the string id that M7 and P7 pass to step.
        neighbours(P6.class, P7.class, R.string.z60);
    }
}
