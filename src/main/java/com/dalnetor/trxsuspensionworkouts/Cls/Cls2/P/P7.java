/*
 * Configures the step-7 pause screen of Cl2Act; the constructor calls routine, step and neighbours
 * on StepActivity in that order and holds nothing else.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: rest before exercise 7 of 15, z45, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Same data as M7's step call, with true in place of false.
        step(7, true, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // Sits between M6 and M7; z43 is the string M6 uses for its own step.
        neighbours(M6.class, M7.class, R.string.z43);
    }
}
