/*
 * Sets up step 10 of Cl4Act as an M step, with false in its step call, between P10 and P11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: exercise 10 of 15, z78, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(10, false, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z88 is step 11's exercise. Every M step except the last uses its neighbours id to name
        // the exercise of the step after it.
        neighbours(P10.class, P11.class, R.string.z88);
    }
}
