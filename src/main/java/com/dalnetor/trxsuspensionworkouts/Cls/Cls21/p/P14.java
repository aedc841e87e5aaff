/*
 * Defines the Cl21Act step linking M13 to M14, built in its constructor from routine data, step
 * content and neighbour links passed to three inherited methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: rest before exercise 14 of 15, z30, 50 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // These are the same title, description, gif and final string as M14's step call; only the
        // flag and 50 seconds differ from M14's false and 40.
        step(14, true, 50, R.string.z30, R.string.Desc_z30, Gifs.z30, "uFcrpTqOOzQ");
        // R.string.z29 equals M13's step title, the exercise before this pause.
        neighbours(M13.class, M14.class, R.string.z29);
    }
}
