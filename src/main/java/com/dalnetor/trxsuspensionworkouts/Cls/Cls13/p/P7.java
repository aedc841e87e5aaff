/*
 * Configures the step between M6 and M7 of class 13. Index 7 and z60 match M7's step call, and
 * both routine calls pass the same Cl13Act, dialog factory and count.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: rest before exercise 7 of 15, z60, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(7, true, 40, R.string.z60, R.string.Desc_z60, Gifs.z60, "dfI5p6mjDFo");
        // z54 is the resource of M6, the predecessor, so the label follows the backward-looking
        // P-step rule.
        neighbours(M6.class, M7.class, R.string.z54);
    }
}
