/*
 * Sets up step 6 of Cl5Act with false and 35 in its step call, and with P6 and P7 around it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: exercise 6 of 8, z79, 35 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        step(6, false, 35, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // z83 is the exercise P7 passes to step, so this id has to follow step 7's exercise.
        neighbours(P6.class, P7.class, R.string.z83);
    }
}
