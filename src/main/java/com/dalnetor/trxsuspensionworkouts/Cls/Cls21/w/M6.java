/*
 * Defines a Cl21Act exercise step by three StepActivity calls in the constructor, linking it back
 * to P6 and forward to P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 6 of 15, z14, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // P6 passes this same content with true and 50 seconds, previewing the exercise.
        step(6, false, 40, R.string.z14, R.string.Desc_z14, Gifs.z14, "mb20Un3wPSY");
        // R.string.z16 is the title P7 passes to step, so z15 is skipped in this routine's chain.
        neighbours(P6.class, P7.class, R.string.z16);
    }
}
