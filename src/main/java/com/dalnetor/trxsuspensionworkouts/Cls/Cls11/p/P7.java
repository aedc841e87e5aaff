/*
 * Sets up the Cl11Act rest step before exercise seven, previewing z15 for 40 seconds with the same
 * resources and literal that Cl10Act's z15 steps use.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: rest before exercise 7 of 15, z15, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(7, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // Goes back to M6, which ran z11, the exercise named here, and forward to M7, which runs
        // the z15 exercise.
        neighbours(M6.class, M7.class, R.string.z11);
    }
}
