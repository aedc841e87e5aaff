/*
 * Defines the Cl21Act step between M7 and M8, configured by the constructor through three
 * inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: rest before exercise 8 of 15, z20, 50 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // Index 8, true and 50 seconds, the same pattern as the other P steps of this routine;
        // title z20 continues from z16 of P7.
        step(8, true, 50, R.string.z20, R.string.Desc_z20, Gifs.z20, "cGd6TOb4q1I");
        // R.string.z16 is the title that P7 gives its own step, and by the same pattern M7 carries
        // it too.
        neighbours(M7.class, M8.class, R.string.z16);
    }
}
