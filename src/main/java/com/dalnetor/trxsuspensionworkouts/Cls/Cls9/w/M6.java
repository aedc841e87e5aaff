/*
 * Sets up one screen of the Cl9Act routine solely by passing data to StepActivity from the public
 * no-argument constructor, which the framework calls before any lifecycle method, so nothing here
 * overrides onCreate.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 6 of 15, z10, 45 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        step(6, false, 45, R.string.z10, R.string.Desc_z10, Gifs.z10, "dCf5YExPDwE");
        // z12 matches the exercise string M7 passes to step.
        neighbours(P6.class, P7.class, R.string.z12);
    }
}
