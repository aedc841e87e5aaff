/*
 * Sets up a rest step of the Cl18Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M8 and M9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: rest before exercise 9 of 15, z87, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        step(9, true, 40, R.string.z87, R.string.Desc_z87, Gifs.z87, "C3TrNDt-qIY");
        // z85 is the exercise that P8 passes to its step call, one rest earlier. This follows the
        // rest-step pattern of naming the exercise just finished.
        neighbours(M8.class, M9.class, R.string.z85);
    }
}
