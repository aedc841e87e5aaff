/*
 * Configures exercise 10 of Cl22Act through constructor calls. Its step passes false and 40, while
 * P11, named second in neighbours, repeats M11's data with true and 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 10 of 15, z71, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(10, false, 40, R.string.z71, R.string.Desc_z71, Gifs.z71, "oJr-W97tVWc");
        // R.string.z72 is the title carried by both P11 and M11, the next step and the next
        // exercise.
        neighbours(P10.class, P11.class, R.string.z72);
    }
}
