/*
 * Holds the constant configuration for Cl11Act step 3; nothing is computed, and each argument is a
 * literal, a resource id or a class literal.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: exercise 3 of 15, z03, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        // The routine arguments are identical in M2 through M15, so a change to them has to be
        // repeated in each class.
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(3, false, 40, R.string.z03, R.string.Desc_z03, Gifs.z03, "x08sjIS7Q-Y");
        // Neighbours P3 and P4; z07 equals M4's title id.
        neighbours(P3.class, P4.class, R.string.z07);
    }
}
