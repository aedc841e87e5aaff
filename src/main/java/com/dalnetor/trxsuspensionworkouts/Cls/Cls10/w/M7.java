/*
 * Defines exercise seven of Cl10Act, z34 for 40 seconds, using the same string literal that P7
 * passes for this exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: exercise 7 of 10, z34, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(7, false, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // Next is P8, then M8 with exercise z41, the id passed here; previous is rest step P7.
        neighbours(P7.class, P8.class, R.string.z41);
    }
}
