/*
 * Configures exercise step 14 of class 13, the last exercise whose neighbours call has both a
 * predecessor and a successor. It sits between P14 and P15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: exercise 14 of 15, z104, 40 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(14, false, 40, R.string.z104, R.string.Desc_z104, Gifs.z104, "ee5gWZl_jPw");
        // z105 is the resource of M15, the final exercise, reached through P15.
        neighbours(P14.class, P15.class, R.string.z105);
    }
}
