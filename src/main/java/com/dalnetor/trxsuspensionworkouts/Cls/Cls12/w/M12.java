/*
 * Defines Cl12Act exercise 12 in its constructor; the step classes form a chain in which each M
 * points to a P on either side.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: exercise 12 of 15, z68, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        step(12, false, 40, R.string.z68, R.string.Desc_z68, Gifs.z68, "ZOJA0dN1yUw");
        // Previous P12, next P13; z69 is M13's title.
        neighbours(P12.class, P13.class, R.string.z69);
    }
}
