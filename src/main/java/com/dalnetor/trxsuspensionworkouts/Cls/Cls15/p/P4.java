/*
 * Rest step of the Cl15Act routine, configured only by three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: rest before exercise 4 of 15, z39, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // Its z39 id is the one P5 passes to neighbours as its label.
        step(4, true, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // Between M3 and M4. z38 is P3's step string id, naming the step just before this rest.
        neighbours(M3.class, M4.class, R.string.z38);
    }
}
