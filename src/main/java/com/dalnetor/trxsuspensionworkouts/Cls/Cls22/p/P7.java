/*
 * Configures the step before exercise 7 of Cl22Act. It passes M7's title, description, gif and
 * string to step, with true and 50 where M7 has false and 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: rest before exercise 7 of 15, z67, 50 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(7, true, 50, R.string.z67, R.string.Desc_z67, Gifs.z67, "mW9Pqq1JOgg");
        // R.string.z66 is M6's step title, the exercise before this step, while M classes put the
        // following exercise's title here.
        neighbours(M6.class, M7.class, R.string.z66);
    }
}
