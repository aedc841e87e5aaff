/*
 * Configures the first exercise step of Cl12Act, the only Cl12Act step here whose previous class
 * is null.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: exercise 1 of 15, z46, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        step(1, false, 40, R.string.z46, R.string.Desc_z46, Gifs.z46, "udBYUk9Hyro");
        // No previous step; P2 comes next, and z47 is M2's title id.
        neighbours(null, P2.class, R.string.z47);
    }
}
