/*
 * Defines step 8 of the Cl11Act routine via three inherited calls that set shared routine data,
 * the step's own resources and its neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: exercise 8 of 15, z17, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(8, false, 40, R.string.z17, R.string.Desc_z17, Gifs.z17, "mDIeogZ8SYQ");
        // Runs from P8 to P9; z18 is the title M9 gives its step.
        neighbours(P8.class, P9.class, R.string.z18);
    }
}
