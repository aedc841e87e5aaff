/*
 * Configures exercise step 13 of class 13. It follows P13, which repeats this step's data with
 * true, and precedes P14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: exercise 13 of 15, z103, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(13, false, 40, R.string.z103, R.string.Desc_z103, Gifs.z103, "DILcloQLjns");
        // z104 is M14's step resource. The label always names the exercise after the following P
        // step.
        neighbours(P13.class, P14.class, R.string.z104);
    }
}
