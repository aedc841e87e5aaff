/*
 * Exercise step of Cl14Act, configured by three inherited StepActivity calls, sitting between rest
 * classes P12 and P13.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: exercise 12 of 15, z102, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // The false flag separates this call from the P classes' step calls, which pass true.
        step(12, false, 40, R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk");
        // The label looks forward: z103 is the string id M13 gives step, the exercise reached
        // after P13.
        neighbours(P12.class, P13.class, R.string.z103);
    }
}
