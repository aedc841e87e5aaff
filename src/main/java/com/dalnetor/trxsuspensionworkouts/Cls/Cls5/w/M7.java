/*
 * Builds one exercise step of the Cl5Act sequence entirely in its constructor. It passes
 * StepActivity the routine-level values, this step's number, duration and media, and the classes
 * on either side.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: exercise 7 of 8, z83, 35 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        step(7, false, 35, R.string.z83, R.string.Desc_z83, Gifs.z83, "gRpViqO-H6M");
        // The argument order is previous class, next class, then a string resource. Here P7 comes
        // before this step and P15 after it.
        neighbours(P7.class, P15.class, R.string.z92);
    }
}
