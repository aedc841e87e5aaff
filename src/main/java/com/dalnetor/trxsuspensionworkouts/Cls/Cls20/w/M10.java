/*
 * Defines one timed step of the Cl20Act routine through its constructor alone, which hands routine
 * data, this step's content and its links to neighbouring steps to three methods inherited from
 * StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 10 of 15, z42, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        step(10, false, 40, R.string.z42, R.string.Desc_z42, Gifs.z42, "KM56YRZ-RJ8");
        // P10 is linked as the step before and P11 as the one after; R.string.z43 is the title M11
        // gives its own step.
        neighbours(P10.class, P11.class, R.string.z43);
    }
}
