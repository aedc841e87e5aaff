/*
 * Sets up a Cl16Act rest step in its constructor, placed between exercises M2 and M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl16Act: rest before exercise 3 of 10, z74, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl16Act.class, DialogInfoClases16NoEquip::new, R.drawable.clases_16, 10, false);
        // Apart from true, these arguments repeat M3's step call, the exercise that follows.
        step(3, true, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // z79 is the exercise string of M2, the step before.
        neighbours(M2.class, M3.class, R.string.z79);
    }
}
