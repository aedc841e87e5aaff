/*
 * Sets up one rest step of the Cl9Act routine through three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: rest before exercise 12 of 15, z20, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in M12 except for two arguments: true here against false, and a
        // time of 40 against 45.
        step(12, true, 40, R.string.z20, R.string.Desc_z20, Gifs.z20, "cGd6TOb4q1I");
        // Links back to M11 and on to M12; z16 is the title M11 passes to its own step call.
        neighbours(M11.class, M12.class, R.string.z16);
    }
}
