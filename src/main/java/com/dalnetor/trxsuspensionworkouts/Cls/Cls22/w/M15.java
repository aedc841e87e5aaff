/*
 * Configures the final exercise of Cl22Act, closing the chain of steps. P15, named first in
 * neighbours, carries the same step arguments with true and 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 15 of 15, z78, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(15, false, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // Null and 0 fill the slots where earlier M classes pass the next step class and the next
        // exercise's title id.
        neighbours(P15.class, null, 0);
    }
}
