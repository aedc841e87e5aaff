/*
 * Sets up the step-5 exercise screen of Cl2Act; routine, step and neighbours are called in order
 * and StepActivity does the rest.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 5 of 15, z38, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Identical to P5's step call apart from false replacing true.
        step(5, false, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // Previous is P5, next is P6; z43 repeats M6's step string.
        neighbours(P5.class, P6.class, R.string.z43);
    }
}
