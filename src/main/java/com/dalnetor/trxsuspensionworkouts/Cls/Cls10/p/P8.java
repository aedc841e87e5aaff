/*
 * Configures rest before exercise eight, z41, in the Cl10Act routine, sharing dialog constructor
 * reference, drawable and total count 10 with every other Cl10Act step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: rest before exercise 8 of 10, z41, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(8, true, 40, R.string.z41, R.string.Desc_z41, Gifs.z41, "dfI5p6mjDFo");
        // Back leads to M7, forward to M8; z34 repeats M7's exercise, the one completed just
        // before this rest step.
        neighbours(M7.class, M8.class, R.string.z34);
    }
}
