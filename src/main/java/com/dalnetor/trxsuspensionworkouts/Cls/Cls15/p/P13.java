/*
 * Rest step of the Cl15Act routine, configured only by three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: rest before exercise 13 of 15, z83, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // Its z83 id is the one P14 passes to neighbours as its label.
        step(13, true, 40, R.string.z83, R.string.Desc_z83, Gifs.z83, "gRpViqO-H6M");
        // Between M12 and M13. z78 is P12's step string id, naming the step that comes before this
        // rest.
        neighbours(M12.class, M13.class, R.string.z78);
    }
}
