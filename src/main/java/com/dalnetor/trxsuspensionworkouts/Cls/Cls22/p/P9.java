/*
 * Configures the step before exercise 9 of Cl22Act. Its step call mirrors M9's title, description,
 * gif and string, with true and 50 replacing false and 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: rest before exercise 9 of 15, z69, 50 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(9, true, 50, R.string.z69, R.string.Desc_z69, Gifs.z69, "KgbXYG50FC0");
        // R.string.z68 is M8's step title, the previous exercise, whereas M classes place the next
        // exercise's title in this slot.
        neighbours(M8.class, M9.class, R.string.z68);
    }
}
