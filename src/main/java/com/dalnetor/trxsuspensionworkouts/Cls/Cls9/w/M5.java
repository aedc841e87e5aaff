/*
 * Sets up one exercise step of the Cl9Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 5 of 15, z09, 45 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in P5 except for two arguments: false here against true, and a
        // time of 45 against 40.
        step(5, false, 45, R.string.z09, R.string.Desc_z09, Gifs.z09, "L-LGD9r77wg");
        // Links back to P5 and on to P6; z10 is the title P6 passes to its step.
        neighbours(P5.class, P6.class, R.string.z10);
    }
}
