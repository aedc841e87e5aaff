/*
 * Configures exercise screen 7 of Cl9Act through three StepActivity calls in the constructor; its
 * routine call is identical to those of M6, M8 and M9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 7 of 15, z12, 45 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        step(7, false, 45, R.string.z12, R.string.Desc_z12, Gifs.z12, "voRLqCVuFsA");
        // z13 is the exercise string that M8 hands to step.
        neighbours(P7.class, P8.class, R.string.z13);
    }
}
