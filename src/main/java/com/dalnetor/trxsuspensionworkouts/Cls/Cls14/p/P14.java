/*
 * Configures the step between M13 and M14 of class 14. Its routine, step and neighbours arguments
 * follow the same pattern as P10 to P13 here, shifted by one index.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: rest before exercise 14 of 15, z104, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        step(14, true, 40, R.string.z104, R.string.Desc_z104, Gifs.z104, "ee5gWZl_jPw");
        // z103, entry 13 in Cl14Act, labels the previous exercise, while this step's own resource
        // is z104.
        neighbours(M13.class, M14.class, R.string.z103);
    }
}
