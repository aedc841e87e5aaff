/*
 * Defines a Cl20Act step whose whole setup is three inherited StepActivity calls in the
 * constructor, covering the routine, this step and the steps around it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 14 of 15, z46, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        step(14, false, 40, R.string.z46, R.string.Desc_z46, Gifs.z46, "udBYUk9Hyro");
        // P14 comes before and P15 after; R.string.z47 equals the title M15 passes to step, the
        // last in the routine.
        neighbours(P14.class, P15.class, R.string.z47);
    }
}
