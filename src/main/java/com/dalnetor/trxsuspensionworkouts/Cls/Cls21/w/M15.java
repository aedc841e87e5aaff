/*
 * Defines the last step of the Cl21Act routine; index 15 equals the count passed to routine, and
 * the constructor sets it up through three inherited calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 15 of 15, z31, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        step(15, false, 40, R.string.z31, R.string.Desc_z31, Gifs.z31, "DXePV3AtvkU");
        // Only P15 is linked; null and 0 stand where a next class and its title would go, since
        // nothing follows.
        neighbours(P15.class, null, 0);
    }
}
