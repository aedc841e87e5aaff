/*
 * Configures the step placed between exercises M10 and M11 of Cl12Act; its step data repeats
 * M11's, except that the second argument is true instead of false.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: rest before exercise 11 of 15, z67, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        step(11, true, 40, R.string.z67, R.string.Desc_z67, Gifs.z67, "mW9Pqq1JOgg");
        // M10 precedes and M11 follows; z66 is M10's title id, so this P step's last argument
        // points back while M steps point forward.
        neighbours(M10.class, M11.class, R.string.z66);
    }
}
