/*
 * Rest step of the Cl15Act routine, configured only by three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: rest before exercise 6 of 15, z49, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // Its z49 id is the one P7 passes to neighbours as its label.
        step(6, true, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // Between M5 and M6. z43 is P5's step string id, naming the preceding step.
        neighbours(M5.class, M6.class, R.string.z43);
    }
}
