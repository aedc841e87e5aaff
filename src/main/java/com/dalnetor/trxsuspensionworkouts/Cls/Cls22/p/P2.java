/*
 * Configures the step before exercise 2 of Cl22Act. It reuses M2's title, description, gif and
 * string, with true and 50 where M2 passes false and 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: rest before exercise 2 of 15, z51, 50 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(2, true, 50, R.string.z51, R.string.Desc_z51, Gifs.z51, "_GCwqq-gKc4");
        // R.string.z50 is the step title of M1, the first exercise, which precedes this step; M
        // classes pass the next title here instead.
        neighbours(M1.class, M2.class, R.string.z50);
    }
}
