/*
 * Defines an early Cl20Act step through three inherited StepActivity calls in the constructor,
 * giving routine data, the step's content and its links to P2 and P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 2 of 15, z05, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        // Identical routine arguments to the other Cl20Act steps; the dialog is passed as a
        // constructor reference, so a new instance can be created each time it is invoked.
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        step(2, false, 40, R.string.z05, R.string.Desc_z05, Gifs.z05, "nRtDrd__ibI");
        // R.string.z06 is the title M3 gives its step, the exercise reached after P3.
        neighbours(P2.class, P3.class, R.string.z06);
    }
}
