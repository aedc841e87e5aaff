/*
 * Builds the step-7 exercise screen of Cl2Act, supplying fixed values to StepActivity by routine,
 * step and neighbours, in sequence.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 7 of 15, z45, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Same data as P7's step call except for the false flag.
        step(7, false, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // Sits between P7 and P8; z52 is M8's own step string.
        neighbours(P7.class, P8.class, R.string.z52);
    }
}
