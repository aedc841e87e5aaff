/*
 * Declares the step-4 pause screen of Cl20Act, configured solely by the constructor's routine,
 * step and neighbours calls on StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: rest before exercise 4 of 15, z08, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        // Step 4 carries z08 with true and the 40 shared by every step shown.
        step(4, true, 40, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // Back to M3, forward to M4; z06 is P3's own step string.
        neighbours(M3.class, M4.class, R.string.z06);
    }
}
