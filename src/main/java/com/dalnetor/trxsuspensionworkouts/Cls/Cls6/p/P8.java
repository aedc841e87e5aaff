/*
 * Builds the rest step between M7 and M8 in Cl6Act. Its step call duplicates M8's arguments except
 * for the flag, keeping the rest and the following exercise paired.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: rest before exercise 8 of 10, z23, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(8, true, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // z22 is M7's step string, the exercise preceding this rest. Exercise classes use this
        // slot for the next exercise's string.
        neighbours(M7.class, M8.class, R.string.z22);
    }
}
