/*
 * Defines the Cl21Act step between M2 and M3, configured only through three StepActivity calls in
 * the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: rest before exercise 3 of 15, z10, 50 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // The content repeats M3's step call, so this step previews the next exercise; true and 50
        // differ from M3's false and 40.
        step(3, true, 50, R.string.z10, R.string.Desc_z10, Gifs.z10, "dCf5YExPDwE");
        // R.string.z09 equals the title M2 passes to step, the step linked as previous.
        neighbours(M2.class, M3.class, R.string.z09);
    }
}
