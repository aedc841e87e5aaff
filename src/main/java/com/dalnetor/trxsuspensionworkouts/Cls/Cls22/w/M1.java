/*
 * Configures the first exercise of Cl22Act through constructor calls. P2 later repeats this step's
 * layout for exercise 2, using true and 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 1 of 15, z50, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(1, false, 40, R.string.z50, R.string.Desc_z50, Gifs.z50, "ZCYXlIwMCVw");
        // Null fills the slot where every other M class passes the step before it; z51 is the
        // title shared by P2 and M2.
        neighbours(null, P2.class, R.string.z51);
    }
}
