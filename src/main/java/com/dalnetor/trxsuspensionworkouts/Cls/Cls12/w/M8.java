/*
 * Configures exercise step 8 of class 12 in its constructor. Its routine arguments match those of
 * M7 and M9, so all three agree on Cl12Act, DialogInfoClases12NoEquip and a count of 15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: exercise 8 of 15, z62, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        step(8, false, 40, R.string.z62, R.string.Desc_z62, Gifs.z62, "8bOE-awwvdc");
        // z65 is the resource M9 passes to step. P9 sits between the two in the chain.
        neighbours(P8.class, P9.class, R.string.z65);
    }
}
