/*
 * Defines the final work step of Cl10Act, exercise z43 for 40 seconds, reached from rest step P15
 * after M9 and ending the chain.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: exercise 10 of 10, z43, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(15, false, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // No step follows, so next is null and the title id is 0 instead of a string resource like
        // the other steps pass.
        neighbours(P15.class, null, 0);
    }
}
