/*
 * Sets up step 7 of Cl5Act, the P step between M6 and M7, through constant constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: rest before exercise 7 of 8, z83, 25 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        step(7, true, 25, R.string.z83, R.string.Desc_z83, Gifs.z83, "gRpViqO-H6M");
        // z79 is M6's exercise. The step call above reuses z83, which M6 names as its next
        // exercise.
        neighbours(M6.class, M7.class, R.string.z79);
    }
}
