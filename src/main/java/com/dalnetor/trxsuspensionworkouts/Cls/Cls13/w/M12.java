/*
 * Configures exercise step 12 of class 13. It is linked between P12 and P13, and its index 12
 * matches the position of z102 in Cl14Act's list of exercises.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: exercise 12 of 15, z102, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(12, false, 40, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z103 is the resource of M13, two links ahead through P13.
        neighbours(P12.class, P13.class, R.string.z103);
    }
}
