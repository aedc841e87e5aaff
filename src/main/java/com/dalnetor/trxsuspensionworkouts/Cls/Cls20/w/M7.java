/*
 * Defines a Cl20Act step whose constructor configures the routine, this step and its neighbours
 * through three methods inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 7 of 15, z23, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        step(7, false, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // P7 is the step before and P8 the one after; R.string.z40 equals the title M8 passes to
        // step.
        neighbours(P7.class, P8.class, R.string.z40);
    }
}
