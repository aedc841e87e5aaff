/*
 * Sets up the exercise 6 screen of class 18 through three StepActivity calls in its constructor,
 * linking it between rest screens P6 and P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: exercise 6 of 15, z82, 50 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        // The false flag and 50 seconds mark a work step. The 50 matches the 50 seconds each
        // exercise entry gets in Cl19Act.
        step(6, false, 50, R.string.z82, R.string.Desc_z82, Gifs.z82, "4uAg63GuC1I");
        // z84 is exercise 7's title (see M7), so a work step passes the name of the exercise
        // coming next.
        neighbours(P6.class, P7.class, R.string.z84);
    }
}
