/*
 * Exercise step of Cl14Act, configured by three inherited StepActivity calls, between rest classes
 * P3 and P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: exercise 3 of 15, z42, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Matches P3's step call, number 3 and the z42 ids, with false instead of true.
        step(3, false, 40, R.string.z42, R.string.Desc_z42, Gifs.z42, "KM56YRZ-RJ8");
        // The label looks forward: z52 is the string id that M4 and P4 pass to step.
        neighbours(P3.class, P4.class, R.string.z52);
    }
}
