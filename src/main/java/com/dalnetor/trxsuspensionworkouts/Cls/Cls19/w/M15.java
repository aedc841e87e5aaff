/*
 * Sets up the final exercise screen of class 19 through three StepActivity calls, reached from
 * rest P15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 15 of 15, z22, 50 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // Step 15 equals the routine total of 15, making this the last step.
        step(15, false, 50, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // A null next step and 0 in place of a string id close the chain, mirroring the null
        // previous step in M1.
        neighbours(P15.class, null, 0);
    }
}
