/*
 * Rest step 3 of the Cl3Act routine, linking M2 to M3 through StepActivity's setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: rest before exercise 3 of 15, z21, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // The arguments match M3's step call, with true in place of false and 40 in place of 50.
        step(3, true, 40, R.string.z21, R.string.Desc_z21, Gifs.z21, "MXCiTkb6AOU");
        // The label z19 equals M2's title resource. This follows the rest-step rule that the label
        // names the previous exercise.
        neighbours(M2.class, M3.class, R.string.z19);
    }
}
