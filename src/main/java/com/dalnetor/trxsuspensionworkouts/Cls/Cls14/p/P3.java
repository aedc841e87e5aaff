/*
 * Rest step of the Cl14Act routine, built entirely by the constructor's three inherited
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: rest before exercise 3 of 15, z42, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Mirrors M3's step call, with the same number and z42 ids, but passes true where M3
        // passes false.
        step(3, true, 40, R.string.z42, R.string.Desc_z42, Gifs.z42, "KM56YRZ-RJ8");
        // Sits between M2 and M3. z41 is the string id M2 passes to step, so the label points back
        // at that exercise.
        neighbours(M2.class, M3.class, R.string.z41);
    }
}
