/*
 * Sets up one exercise step of the Cl9Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 12 of 15, z20, 45 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Matches the step call in P12 except for two arguments: false here against true, and a
        // time of 45 against 40.
        step(12, false, 45, R.string.z20, R.string.Desc_z20, Gifs.z20, "cGd6TOb4q1I");
        // Links back to P12 and on to P13; z33 is the title P13 passes to its step.
        neighbours(P12.class, P13.class, R.string.z33);
    }
}
