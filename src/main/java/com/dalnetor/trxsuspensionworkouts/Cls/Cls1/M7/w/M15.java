/*
 * Configures the closing exercise, step 15, reached from rest step P15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: exercise 15 of 15, z105, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        // The step number 15 equals the fourth routine() argument above, making it the highest
        // step number.
        step(15, false, 40, R.string.z105, R.string.Desc_z105, Gifs.z105, "Yas0kF33MVE");
        // Next is null and 0 takes the place of an id, since no exercise follows; M14 passes z105
        // at that position.
        neighbours(P15.class, null, 0);
    }
}
