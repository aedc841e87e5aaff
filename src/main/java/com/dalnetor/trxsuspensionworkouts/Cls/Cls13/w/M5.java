/*
 * Configures exercise step 5 of class 13. It sits between P5, which repeats its data with true,
 * and P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: exercise 5 of 15, z53, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(5, false, 40, R.string.z53, R.string.Desc_z53, Gifs.z53, "aKRixbyS1wE");
        // z54 is M6's step resource, the exercise after P6.
        neighbours(P5.class, P6.class, R.string.z54);
    }
}
