/*
 * Sets up the exercise 9 screen of class 18 through three StepActivity calls in its constructor,
 * linking it between rest screens P9 and P10.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: exercise 9 of 15, z87, 50 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        // The false flag and 50 seconds are the values every work step here uses. The number 9
        // places it after P9 in the chain.
        step(9, false, 50, R.string.z87, R.string.Desc_z87, Gifs.z87, "C3TrNDt-qIY");
        // z90 is the title of exercise 10, the exercise reached after rest screen P10.
        neighbours(P9.class, P10.class, R.string.z90);
    }
}
