/*
 * Builds the rest step between M6 and M7 in Cl7Act. Its step arguments copy M7's with the flag set
 * to true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: rest before exercise 7 of 10, z34, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(7, true, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // z23 matches M6's step string, the exercise this rest follows.
        neighbours(M6.class, M7.class, R.string.z23);
    }
}
