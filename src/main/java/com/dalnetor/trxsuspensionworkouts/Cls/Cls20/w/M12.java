/*
 * Defines a Cl20Act step by calling three inherited StepActivity methods from the constructor:
 * shared routine data first, then this step's content, then the links to the steps on either side.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 12 of 15, z44, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        step(12, false, 40, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // P12 is linked before and P13 after; R.string.z45 equals the title M13 passes to step, so
        // it names the upcoming exercise.
        neighbours(P12.class, P13.class, R.string.z45);
    }
}
