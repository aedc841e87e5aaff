/*
 * Exercise step of Cl14Act, configured by three inherited StepActivity calls, that joins rest
 * classes P11 and P12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: exercise 11 of 15, z101, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Number 11 with the z101 ids, the same ids that M10 passes to neighbours as its forward
        // label.
        step(11, false, 40, R.string.z101, R.string.Desc_z101, Gifs.z101, "zZxMxLtjVgI");
        // The label looks forward: z102 is M12's step string id, the exercise that follows the
        // rest in P12.
        neighbours(P11.class, P12.class, R.string.z102);
    }
}
