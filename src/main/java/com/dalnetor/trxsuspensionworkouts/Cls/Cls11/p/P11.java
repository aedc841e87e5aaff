/*
 * Builds the rest step between M10 and M11 of the fifteen-step Cl11Act routine, previewing
 * exercise z22 for 40 seconds with true marking rest.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: rest before exercise 11 of 15, z22, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(11, true, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // Last argument z21 is the exercise M10 just ran; for rest steps it looks back, while
        // step() above carries the coming exercise.
        neighbours(M10.class, M11.class, R.string.z21);
    }
}
