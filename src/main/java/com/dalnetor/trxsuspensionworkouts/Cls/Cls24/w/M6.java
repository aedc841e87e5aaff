/*
 * Defines exercise step 6 of the Cl24Act routine by passing fixed routine, step and neighbour data
 * to StepActivity when it is constructed.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: exercise 6 of 15, z55, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        step(6, false, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // The label z56 matches the title resource M7 passes to step. P6 and P7 are the steps
        // linked before and after this exercise.
        neighbours(P6.class, P7.class, R.string.z56);
    }
}
