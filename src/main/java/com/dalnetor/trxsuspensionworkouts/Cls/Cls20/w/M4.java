/*
 * Defines a Cl20Act step, configured wholly in the constructor through three StepActivity calls
 * for the routine, the step itself and its neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 4 of 15, z08, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        step(4, false, 40, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // P4 and P5 frame this step; R.string.z09 equals M5's step title, so a change to M5's
        // exercise must be reflected here too.
        neighbours(P4.class, P5.class, R.string.z09);
    }
}
