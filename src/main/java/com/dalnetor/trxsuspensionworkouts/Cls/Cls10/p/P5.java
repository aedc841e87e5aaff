/*
 * Configures the rest step that leads into exercise five, z22, of the ten-step Cl10Act routine,
 * mirroring M5's step() values except for the rest flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: rest before exercise 5 of 10, z22, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(5, true, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // Previous work step M4 ran z19, which is passed here; next is M5, whose exercise this
        // step previews through step().
        neighbours(M4.class, M5.class, R.string.z19);
    }
}
