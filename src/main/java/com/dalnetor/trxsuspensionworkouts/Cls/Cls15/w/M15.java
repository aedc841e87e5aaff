/*
 * Configures the final Cl15Act exercise step: its constructor links back to P15 and has no
 * following step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: exercise 15 of 15, z38, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        step(15, false, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // null and 0 stand where other steps give the next class and its exercise string, marking
        // the end.
        neighbours(P15.class, null, 0);
    }
}
