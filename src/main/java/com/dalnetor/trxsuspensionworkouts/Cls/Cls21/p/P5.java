/*
 * Defines the Cl21Act step placed between M4 and M5, with routine data, step content and links all
 * passed to three inherited methods in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: rest before exercise 5 of 15, z13, 50 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // Content equal to M5's step call, shown with true and 50 where M5 uses false and 40.
        step(5, true, 50, R.string.z13, R.string.Desc_z13, Gifs.z13, "GdptS7IsEnQ");
        // R.string.z12 is the title M4 passes to step; changing M4's exercise means changing this
        // argument too.
        neighbours(M4.class, M5.class, R.string.z12);
    }
}
