/*
 * Configures the first P step of class 13, placed between M1 and M2. Its step data repeats M2's
 * (index 2, z41, 40) with true as the second argument.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: rest before exercise 2 of 15, z41, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(2, true, 40, R.string.z41, R.string.Desc_z41, Gifs.z41, "dfI5p6mjDFo");
        // z22 is the step resource of M1, the head of the chain, which this step points back to.
        neighbours(M1.class, M2.class, R.string.z22);
    }
}
