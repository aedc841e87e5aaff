/*
 * Configures the step before exercise 13 of Cl22Act. It repeats M13's title, description, gif and
 * string in its step call and changes only the flag to true and the count to 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: rest before exercise 13 of 15, z76, 50 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(13, true, 50, R.string.z76, R.string.Desc_z76, Gifs.z76, "5P_54Ds7-D4");
        // R.string.z74 equals M12's step title, the exercise done just before; the M classes
        // instead pass the next exercise's title here.
        neighbours(M12.class, M13.class, R.string.z74);
    }
}
