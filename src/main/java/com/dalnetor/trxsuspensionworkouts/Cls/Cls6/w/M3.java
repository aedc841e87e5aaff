/*
 * Builds exercise step 3 of Cl6Act. The routine call is the same in all Cl6Act step classes, so
 * changing it means changing every one of them.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: exercise 3 of 10, z08, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(3, false, 40, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // z11 is M4's step string and also P4's, because each rest class copies the exercise that
        // follows it.
        neighbours(P3.class, P4.class, R.string.z11);
    }
}
