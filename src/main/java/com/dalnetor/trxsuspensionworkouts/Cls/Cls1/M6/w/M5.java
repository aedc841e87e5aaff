/*
 * Sets up exercise 5 of the routine with its content and its rest-step neighbours, P5 and P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: exercise 5 of 15, z22, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(5, false, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // The trailing id z34 matches M6's step() call, the exercise after P6; P7 then names z34
        // again as its preceding exercise.
        neighbours(P5.class, P6.class, R.string.z34);
    }
}
