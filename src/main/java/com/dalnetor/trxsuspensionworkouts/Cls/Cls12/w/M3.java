/*
 * Defines Cl12Act exercise 3 entirely in its constructor; the class adds no fields or methods of
 * its own.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: exercise 3 of 15, z48, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        // Same title, description and gif ids as P3, which differs only in its true flag.
        step(3, false, 40, R.string.z48, R.string.Desc_z48, Gifs.z48, "8BLeDR1QCwc");
        // z49 is M4's title id.
        neighbours(P3.class, P4.class, R.string.z49);
    }
}
