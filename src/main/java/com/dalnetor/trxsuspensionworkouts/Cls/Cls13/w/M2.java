/*
 * Configures exercise step 2 of class 13. It shares index, resources and duration with P2, which
 * leads into it from M1, and goes on to P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: exercise 2 of 15, z41, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(2, false, 40, R.string.z41, R.string.Desc_z41, Gifs.z41, "dfI5p6mjDFo");
        // z42 is the step resource of M3, two links ahead via P3.
        neighbours(P2.class, P3.class, R.string.z42);
    }
}
