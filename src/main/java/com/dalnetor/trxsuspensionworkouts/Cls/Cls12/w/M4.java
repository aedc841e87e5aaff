/*
 * Configures exercise step 4 of Cl12Act by handing fixed values to the inherited StepActivity
 * setters.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: exercise 4 of 15, z49, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        // P4 passes identical step arguments except for true in second place.
        step(4, false, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // Next is P5; z50 is the title id M5 passes.
        neighbours(P4.class, P5.class, R.string.z50);
    }
}
