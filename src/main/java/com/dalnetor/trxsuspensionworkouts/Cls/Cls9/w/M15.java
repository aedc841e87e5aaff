/*
 * Sets up the last exercise step of the Cl9Act routine through three inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 15 of 15, z45, 45 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in P15 except for two arguments: false here against true, and 45
        // against 40.
        step(15, false, 45, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // Passes null for the next class and 0 where other classes pass a string resource; P15
        // links forward to here.
        neighbours(P15.class, null, 0);
    }
}
