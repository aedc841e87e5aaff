/*
 * Configures the P step that follows M1 in Cl12Act and leads to M2, through the inherited routine,
 * step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: rest before exercise 2 of 15, z47, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        // Takes M2's title, description and gif, with true in place of false.
        step(2, true, 40, R.string.z47, R.string.Desc_z47, Gifs.z47, "D7rwphgy1kY");
        // z46 is the title id of M1, the previous step.
        neighbours(M1.class, M2.class, R.string.z46);
    }
}
