/*
 * Configures exercise step 6 of class 13. It links P6 to P7 and carries index 6, z54 and 40,
 * matching the sixth entry in Cl14Act's list.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: exercise 6 of 15, z54, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(6, false, 40, R.string.z54, R.string.Desc_z54, Gifs.z54, "8ZT4m47m0bU");
        // z60 is the resource of M7, so the label skips over P7 to name the next exercise.
        neighbours(P6.class, P7.class, R.string.z60);
    }
}
