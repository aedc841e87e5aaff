/*
 * Rest step of the Cl15Act routine, configured only by three inherited StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: rest before exercise 12 of 15, z78, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // Its z78 id is the one P13 passes to neighbours as its label.
        step(12, true, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // Between M11 and M12. z74 is the string id that P11 gives step, so each P label repeats
        // the previous P's step id.
        neighbours(M11.class, M12.class, R.string.z74);
    }
}
