/*
 * Configures the step before the last exercise of Cl22Act. It carries M15's title, description,
 * gif and string, while the true flag and 50 set it apart from M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: rest before exercise 15 of 15, z78, 50 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(15, true, 50, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // R.string.z77 is M14's step title, the previous exercise; M classes pass the following
        // exercise's title in this position.
        neighbours(M14.class, M15.class, R.string.z77);
    }
}
