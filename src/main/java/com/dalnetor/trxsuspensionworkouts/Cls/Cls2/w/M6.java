/*
 * Configures the step-6 exercise screen of Cl2Act through StepActivity's routine, step and
 * neighbours, called from the constructor in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 6 of 15, z43, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Matches P6's step arguments with the flag flipped to false; edit both together.
        step(6, false, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // Back to P6, forward to P7; z45 is the string M7 uses for its step.
        neighbours(P6.class, P7.class, R.string.z45);
    }
}
