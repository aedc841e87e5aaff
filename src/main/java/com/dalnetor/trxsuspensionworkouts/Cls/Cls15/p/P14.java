/*
 * Rest step of the Cl15Act routine, configured only by three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: rest before exercise 14 of 15, z32, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // Its z32 id is the one P15 passes to neighbours as its label.
        step(14, true, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // Between M13 and M14. z83 is the string id that P13 gives step, naming the preceding
        // step.
        neighbours(M13.class, M14.class, R.string.z83);
    }
}
