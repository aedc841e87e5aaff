/*
 * Configures step 8 of 15 in Cl4Act, passing true to step and linking M7 and M8 as the previous
 * and next classes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: rest before exercise 8 of 15, z62, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(8, true, 40, R.string.z62, R.string.Desc_z62, Gifs.z62, "8bOE-awwvdc");
        // z55 is the exercise M7 runs. In every P class here, the neighbours id names the exercise
        // of the M step before it.
        neighbours(M7.class, M8.class, R.string.z55);
    }
}
