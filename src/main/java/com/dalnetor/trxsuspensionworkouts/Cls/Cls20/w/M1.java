/*
 * Configures the opening exercise screen of Cl20Act, passing fixed values to StepActivity through
 * routine, step and neighbours in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 1 of 15, z04, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        // Exercise screens pass false here; the step data is z04, which P2 also passes back as its
        // neighbour string.
        step(1, false, 40, R.string.z04, R.string.Desc_z04, Gifs.z04, "Y7G1Vp_f314");
        // null fills the back slot as step 1 has nothing before it; forward goes to P2, and z05 is
        // the string P2 gives its own step.
        neighbours(null, P2.class, R.string.z05);
    }
}
