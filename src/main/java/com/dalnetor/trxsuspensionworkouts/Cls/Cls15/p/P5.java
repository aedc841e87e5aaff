/*
 * Rest step of the Cl15Act routine, configured only by three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: rest before exercise 5 of 15, z43, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // Its z43 id is the one P6 passes to neighbours as its label.
        step(5, true, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // Between M4 and M5. z39 is the string id that P4 gives step, naming the preceding step.
        neighbours(M4.class, M5.class, R.string.z39);
    }
}
