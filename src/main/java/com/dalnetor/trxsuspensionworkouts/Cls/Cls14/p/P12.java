/*
 * Configures the step between M11 and M12 of class 14. Its step data matches P12 of class 13,
 * while routine points to Cl14Act and its own dialog factory.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: rest before exercise 12 of 15, z102, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        step(12, true, 40, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // z101, entry 11 in Cl14Act, names the preceding exercise M11.
        neighbours(M11.class, M12.class, R.string.z101);
    }
}
