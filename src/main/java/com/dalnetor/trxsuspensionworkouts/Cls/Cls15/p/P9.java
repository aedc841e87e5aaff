/*
 * Rest step of the Cl15Act routine, configured only by three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: rest before exercise 9 of 15, z64, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // The string ids are z64 at position 9; P10 would supply the next label in the same
        // pattern.
        step(9, true, 40, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // Between M8 and M9. z55 is the string id that P8 gives step, naming the preceding step.
        neighbours(M8.class, M9.class, R.string.z55);
    }
}
