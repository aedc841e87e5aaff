/*
 * Builds the rest step between M7 and M8 of Cl7Act. Its step call duplicates M8's content, and
 * only the true flag sets it apart.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: rest before exercise 8 of 10, z37, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(8, true, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z34 is M7's step string. Exercise classes would place the following exercise's string
        // here instead.
        neighbours(M7.class, M8.class, R.string.z34);
    }
}
