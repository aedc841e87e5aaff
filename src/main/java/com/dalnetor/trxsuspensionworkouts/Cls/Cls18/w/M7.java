/*
 * Sets up the exercise 7 screen of class 18 through three StepActivity calls in its constructor,
 * linking it between rest screens P7 and P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: exercise 7 of 15, z84, 50 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        // Step 7 must agree with this class's position between P7 and P8. The routine total of 15
        // is the same in every class 18 step.
        step(7, false, 50, R.string.z84, R.string.Desc_z84, Gifs.z84, "e84sxfF4Uv0");
        // z85 is exercise 8's title (see M8): a work step passes the title of the exercise after
        // it.
        neighbours(P7.class, P8.class, R.string.z85);
    }
}
