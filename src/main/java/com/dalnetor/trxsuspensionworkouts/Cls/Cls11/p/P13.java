/*
 * Configures the Cl11Act rest step ahead of exercise thirteen, z28, reusing the dialog constructor
 * reference DialogInfoClases11NoEquip::new and drawable clases_11 shared across this routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: rest before exercise 13 of 15, z28, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(13, true, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // z23 names exercise twelve, finished in M12; after this step, M13 runs the z28 exercise
        // previewed through step().
        neighbours(M12.class, M13.class, R.string.z23);
    }
}
