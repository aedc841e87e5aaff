/*
 * Defines a Cl21Act exercise step whose whole setup is three inherited StepActivity calls in the
 * constructor for routine, content and neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 3 of 15, z10, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // P3 passes the same title, description, gif and final string, with true and 50 instead of
        // false and 40.
        step(3, false, 40, R.string.z10, R.string.Desc_z10, Gifs.z10, "dCf5YExPDwE");
        // R.string.z12 equals the step title of P4 and M4; z11 does not appear in this chain.
        neighbours(P3.class, P4.class, R.string.z12);
    }
}
