/*
 * Exercise step 3 of the Cl3Act routine, linked between P3 and P4 through StepActivity setup
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 3 of 15, z21, 50 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // The false flag and the value 50 set this apart from P3, which passes the same resources
        // with true and 40.
        step(3, false, 50, R.string.z21, R.string.Desc_z21, Gifs.z21, "MXCiTkb6AOU");
        // The label z28 equals M4's title resource, the exercise after P4.
        neighbours(P3.class, P4.class, R.string.z28);
    }
}
