/*
 * Configures the closing exercise step of Cl12Act, reached from P15; its routine and step calls
 * follow the usual pattern.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: exercise 15 of 15, z71, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        step(15, false, 40, R.string.z71, R.string.Desc_z71, Gifs.z71, "oJr-W97tVWc");
        // null and 0 take the place of a next class and string id, so no step follows M15 in the
        // chain.
        neighbours(P15.class, null, 0);
    }
}
