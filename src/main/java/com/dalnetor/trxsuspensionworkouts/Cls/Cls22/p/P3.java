/*
 * Configures the step before exercise 3 of Cl22Act. It repeats M3's step arguments apart from the
 * flag and the count, which are true and 50 instead of false and 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: rest before exercise 3 of 15, z53, 50 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(3, true, 50, R.string.z53, R.string.Desc_z53, Gifs.z53, "aKRixbyS1wE");
        // R.string.z51 is M2's title, the exercise just completed, while M classes pass the title
        // of the one that comes next.
        neighbours(M2.class, M3.class, R.string.z51);
    }
}
