/*
 * Exercise step of Cl14Act, configured by three inherited StepActivity calls, between rest classes
 * P7 and P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: exercise 7 of 15, z60, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Number 7 and the z60 ids match P7's step call, with false in place of true.
        step(7, false, 40, R.string.z60, R.string.Desc_z60, Gifs.z60, "dfI5p6mjDFo");
        // The label looks forward: z61 is the step string id of M8 and P8.
        neighbours(P7.class, P8.class, R.string.z61);
    }
}
