/*
 * Sets up Cl12Act exercise 13 by passing constants to the inherited routine, step and neighbours
 * methods, in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: exercise 13 of 15, z69, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        // The false flag is the only step argument that differs from P13's call.
        step(13, false, 40, R.string.z69, R.string.Desc_z69, Gifs.z69, "KgbXYG50FC0");
        // z70 is M14's title id.
        neighbours(P13.class, P14.class, R.string.z70);
    }
}
