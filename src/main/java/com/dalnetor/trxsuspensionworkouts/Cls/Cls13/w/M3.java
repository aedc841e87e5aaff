/*
 * Configures exercise step 3 of class 13. It is linked from P3 and on to P4, and its routine call
 * passes the same five arguments as every other class-13 step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: exercise 3 of 15, z42, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(3, false, 40, R.string.z42, R.string.Desc_z42, Gifs.z42, "KM56YRZ-RJ8");
        // z52 names M4's exercise. P4 shows the same z52 as its own step resource, so both labels
        // lead toward that exercise.
        neighbours(P3.class, P4.class, R.string.z52);
    }
}
