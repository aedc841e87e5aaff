/*
 * Exercise step 7 of the Cl3Act routine. Its constructor places it between rest steps P7 and P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 7 of 15, z44, 50 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // P7 uses these same resources with a true flag and 40 in place of 50.
        step(7, false, 50, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // The label z54 is M8's title resource, the exercise that follows P8.
        neighbours(P7.class, P8.class, R.string.z54);
    }
}
