/*
 * Builds the rest step between M6 and M7 of Cl6Act. It hands step the same resources, gif and
 * string as M7, marked true instead of false.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: rest before exercise 7 of 10, z22, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(7, true, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // z18 repeats M6's step string, so the value names the exercise before this rest, not the
        // one it leads into.
        neighbours(M6.class, M7.class, R.string.z18);
    }
}
