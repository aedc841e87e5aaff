/*
 * Sets up the rest screen before the last exercise of class 19, wired between M14 and M15 by three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: rest before exercise 15 of 15, z22, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The true flag and 40 seconds mark a rest. Step 15 equals the routine total, and its z22
        // data matches M15, the final step.
        step(15, true, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // z15 is M14's title, the exercise finished just before this final rest.
        neighbours(M14.class, M15.class, R.string.z15);
    }
}
