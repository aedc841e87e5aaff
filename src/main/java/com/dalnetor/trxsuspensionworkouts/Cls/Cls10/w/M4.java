/*
 * Builds work step four of Cl10Act from constants, running exercise z19 for 40 seconds between
 * rest steps P4 and P5 of the routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: exercise 4 of 10, z19, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(4, false, 40, R.string.z19, R.string.Desc_z19, Gifs.z19, "huQF5U68EGE");
        // z22 is M5's exercise, the next work after rest P5; rest steps instead name the exercise
        // just finished, as P5 passes z19.
        neighbours(P4.class, P5.class, R.string.z22);
    }
}
