/*
 * Configures the step between M4 and M5 of class 13. It shares index 5, z53 and 40 with M5, with
 * true as step's second argument.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: rest before exercise 5 of 15, z53, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(5, true, 40, R.string.z53, R.string.Desc_z53, Gifs.z53, "aKRixbyS1wE");
        // z52 is the step resource M4 passes, matching the class given as this step's predecessor.
        neighbours(M4.class, M5.class, R.string.z52);
    }
}
