/*
 * Sets up exercise step 10 of Cl12Act with the shared routine values and its own step data, all
 * passed from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: exercise 10 of 15, z66, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        step(10, false, 40, R.string.z66, R.string.Desc_z66, Gifs.z66, "DAgKBDxyKpc");
        // Between P10 and P11; z67 is M11's title, which P11 also uses.
        neighbours(P10.class, P11.class, R.string.z67);
    }
}
