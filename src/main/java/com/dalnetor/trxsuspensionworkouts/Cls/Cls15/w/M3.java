/*
 * Sets up a Cl15Act exercise step entirely in its constructor, between rest steps P3 and P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: exercise 3 of 15, z38, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // z38 and this text key reappear in M15, with index 15 instead of 3.
        step(3, false, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z39 is M4's exercise string.
        neighbours(P3.class, P4.class, R.string.z39);
    }
}
