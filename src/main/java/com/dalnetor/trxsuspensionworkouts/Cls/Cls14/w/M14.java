/*
 * Exercise step of Cl14Act, configured by three inherited StepActivity calls, linking rest classes
 * P14 and P15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: exercise 14 of 15, z104, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Its z104 ids are the ones that P15 passes to neighbours as the label of the exercise
        // before it.
        step(14, false, 40, R.string.z104, R.string.Desc_z104, Gifs.z104, "ee5gWZl_jPw");
        // The label looks forward: z105 is the string id that both P15 and M15 use in their step
        // calls.
        neighbours(P14.class, P15.class, R.string.z105);
    }
}
