/*
 * Sets up one rest step of the Cl9Act routine through three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: rest before exercise 13 of 15, z33, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in M13 except for two arguments: true here against false, and a
        // time of 40 against 45.
        step(13, true, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // Links back to M12 and on to M13; z20 is the title M12 passes to its own step call.
        neighbours(M12.class, M13.class, R.string.z20);
    }
}
