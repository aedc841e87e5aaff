/*
 * Builds the rest step between M5 and M6 of Cl10Act; it previews exercise z32 for 40 seconds using
 * the same literal and resources as M6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: rest before exercise 6 of 10, z32, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(6, true, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // z22 is the exercise M5 just ran; rest steps name the finished exercise while work steps
        // name the coming one.
        neighbours(M5.class, M6.class, R.string.z22);
    }
}
