/*
 * Declares the step-8 exercise screen of Cl2Act, configured only through ordered routine, step and
 * neighbours calls on StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 8 of 15, z52, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // P8 repeats these values with true, so both must be kept in line.
        step(8, false, 40, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // Links P8 back and P9 forward; z60 matches M9's step string.
        neighbours(P8.class, P9.class, R.string.z60);
    }
}
