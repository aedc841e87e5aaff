/*
 * Sets up the exercise 6 screen of class 19 through three StepActivity calls, linking it between
 * rests P6 and P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 6 of 15, z82, 50 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // The false flag and 50 seconds mark a work step. The z82 data matches P6 and the sixth
        // Cl19Act entry.
        step(6, false, 50, R.string.z82, R.string.Desc_z82, Gifs.z82, "4uAg63GuC1I");
        // z84 is exercise 7's title (M7), the next exercise after rest P7.
        neighbours(P6.class, P7.class, R.string.z84);
    }
}
