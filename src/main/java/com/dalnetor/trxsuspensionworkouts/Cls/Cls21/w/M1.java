/*
 * Defines the first step of the Cl21Act routine; the constructor passes routine data, this step's
 * content and its single outward link to three inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 1 of 15, z08, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        step(1, false, 40, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // null stands where a previous step would go, since index 1 opens the routine;
        // R.string.z09 is the title used by both P2 and M2.
        neighbours(null, P2.class, R.string.z09);
    }
}
