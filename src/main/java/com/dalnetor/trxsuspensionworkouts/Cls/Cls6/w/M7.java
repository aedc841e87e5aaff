/*
 * Builds exercise step 7 of Cl6Act. P7 before it shares every step argument except the flag, and
 * P8 after it carries M8's content.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: exercise 7 of 10, z22, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(7, false, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // z23 matches M8's step string and P8's step string, since that rest class copies M8.
        neighbours(P7.class, P8.class, R.string.z23);
    }
}
