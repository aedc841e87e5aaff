/*
 * Declares the first pause screen of Cl2Act, built only by the constructor's routine, step and
 * neighbours calls on StepActivity, made in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: rest before exercise 2 of 15, z15, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Mirrors M2's step call, with true where M2 passes false; keep the two step calls in
        // line.
        step(2, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // Goes back to M1 and on to M2; z02 is the string M1 passes to its own step.
        neighbours(M1.class, M2.class, R.string.z02);
    }
}
