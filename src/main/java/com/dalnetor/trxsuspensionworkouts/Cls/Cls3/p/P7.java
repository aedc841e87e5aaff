/*
 * Rest step 7 of the Cl3Act routine. It links M6 to M7 and shows M7's exercise resources.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: rest before exercise 7 of 15, z44, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // The arguments are M7's, with the flag set to true and the value lowered from 50 to 40.
        step(7, true, 40, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // The label z39 equals M6's title resource, which keeps the rule that rest labels point
        // back to the previous exercise.
        neighbours(M6.class, M7.class, R.string.z39);
    }
}
