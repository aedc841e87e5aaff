/*
 * Defines the first pause step of the Cl21Act routine, sitting between M1 and M2; its constructor
 * hands routine data, content and links to three inherited methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: rest before exercise 2 of 15, z09, 50 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // Same title, description, gif and final string as M2's step call, with true and 50 in
        // place of M2's false and 40.
        step(2, true, 50, R.string.z09, R.string.Desc_z09, Gifs.z09, "L-LGD9r77wg");
        // R.string.z08 is M1's title; so going M1, P2, M2 through these links alternates exercise
        // and pause steps.
        neighbours(M1.class, M2.class, R.string.z08);
    }
}
