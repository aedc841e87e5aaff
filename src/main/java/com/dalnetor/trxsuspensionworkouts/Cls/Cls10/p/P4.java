/*
 * Sets up rest before exercise four of Cl10Act: index 4 and exercise z19 match M4, with the true
 * flag distinguishing this step from that work step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: rest before exercise 4 of 10, z19, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(4, true, 40, R.string.z19, R.string.Desc_z19, Gifs.z19, "huQF5U68EGE");
        // Goes back to M3 and on to M4; z15 is M3's exercise, so the title here looks backward, as
        // in other rest steps.
        neighbours(M3.class, M4.class, R.string.z15);
    }
}
