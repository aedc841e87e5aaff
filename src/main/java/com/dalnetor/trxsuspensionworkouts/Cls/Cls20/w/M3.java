/*
 * Defines a Cl20Act step in its constructor by handing routine data, its content and neighbour
 * links to three methods inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 3 of 15, z06, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        step(3, false, 40, R.string.z06, R.string.Desc_z06, Gifs.z06, "setxD5B4_Sk");
        // The next title is R.string.z08, not z07, because it has to equal the title M4 passes to
        // step; the links go to P3 before and P4 after.
        neighbours(P3.class, P4.class, R.string.z08);
    }
}
