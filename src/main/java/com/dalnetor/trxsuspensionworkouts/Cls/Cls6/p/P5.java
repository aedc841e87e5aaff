/*
 * Builds the rest step between M4 and M5 of Cl6Act. The step arguments mirror M5's with the flag
 * set to true, so an edit to M5's content needs the same edit here.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: rest before exercise 5 of 10, z15, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(5, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z11 matches M4, the previous class given here. For rest steps, the string slot tracks
        // the exercise that was just left.
        neighbours(M4.class, M5.class, R.string.z11);
    }
}
