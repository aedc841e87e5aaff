/*
 * Defines the Cl21Act step linking M6 to M7, set up through three methods inherited from
 * StepActivity in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: rest before exercise 7 of 15, z16, 50 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // Index 7 with true and 50, as every other P step in Cl21Act uses 50 seconds and true.
        step(7, true, 50, R.string.z16, R.string.Desc_z16, Gifs.z16, "Nevs3w-r_bs");
        // R.string.z14 is the title M6 passes to step; M6 in turn names z16 as the title of what
        // follows.
        neighbours(M6.class, M7.class, R.string.z14);
    }
}
