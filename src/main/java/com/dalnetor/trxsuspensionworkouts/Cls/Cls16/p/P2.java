/*
 * Configures a Cl16Act rest step by constructor calls, between exercises M1 and M2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl16Act: rest before exercise 2 of 10, z79, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl16Act.class, DialogInfoClases16NoEquip::new, R.drawable.clases_16, 10, false);
        // true, where exercise steps pass false; the other values copy M2's step call.
        step(2, true, 40, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // z91 is M1's exercise string: rest steps name the previous exercise, M steps the next.
        neighbours(M1.class, M2.class, R.string.z91);
    }
}
