/*
 * Sets up work step ten of Cl11Act, exercise z21 for 40 seconds, placed between rest steps P10 and
 * P11 and flagged as work by false.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: exercise 10 of 15, z21, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(10, false, 40, R.string.z21, R.string.Desc_z21, Gifs.z21, "MXCiTkb6AOU");
        // z22 names the exercise of M11, the next work step, which P11 previews; previous is rest
        // step P10 in the chain.
        neighbours(P10.class, P11.class, R.string.z22);
    }
}
