/*
 * Builds the step-8 pause screen of Cl2Act solely by passing constants to StepActivity's routine,
 * step and neighbours, called in order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: rest before exercise 8 of 15, z52, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Shares M8's step arguments apart from the true flag, so both files change together.
        step(8, true, 40, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // M7 comes before, M8 after; z45 matches M7's own step string.
        neighbours(M7.class, M8.class, R.string.z45);
    }
}
