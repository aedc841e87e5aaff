/*
 * Configures step 7 of Cl4Act, the M step between P7 and P8, by passing constants to three calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: exercise 7 of 15, z55, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(7, false, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z62 is step 8's exercise. P8 in turn passes z55, the exercise this class runs.
        neighbours(P7.class, P8.class, R.string.z62);
    }
}
