/*
 * Configures exercise step 4 of class 13. Index 4 matches the fourth ejercicio entry in Cl14Act,
 * z52, and neighbours places this step between P4 and P5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: exercise 4 of 15, z52, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(4, false, 40, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // z53 is the resource M5 passes to step. Changing M5's exercise means updating this label
        // too.
        neighbours(P4.class, P5.class, R.string.z53);
    }
}
