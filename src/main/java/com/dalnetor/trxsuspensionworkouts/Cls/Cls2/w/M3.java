/*
 * Builds the step-3 exercise screen of Cl2Act by handing constants to StepActivity through
 * routine, step and neighbours, in sequence.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 3 of 15, z23, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Shares every argument with P3's step call except the false flag.
        step(3, false, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // Back to P3, on to P4; z33 matches M4's step string.
        neighbours(P3.class, P4.class, R.string.z33);
    }
}
