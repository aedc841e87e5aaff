/*
 * Configures one step screen of Cl2Act entirely through StepActivity: the constructor calls
 * routine, step and neighbours in that order and keeps no state of its own.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: rest before exercise 14 of 15, z80, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Matches M14's step call except that true replaces false, so the exercise data must
        // change in both files together.
        step(14, true, 40, R.string.z80, R.string.Desc_z80, Gifs.z80, "ua4CCDebjy0");
        // Links back to M13 and forward to M14; z78 is the string M13 passes for its own step.
        neighbours(M13.class, M14.class, R.string.z78);
    }
}
