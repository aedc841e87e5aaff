/*
 * Opening exercise of the Cl3Act routine. Its constructor sets the routine, the first exercise and
 * the link to rest step P2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 1 of 15, z04, 50 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        step(1, false, 50, R.string.z04, R.string.Desc_z04, Gifs.z04, "Y7G1Vp_f314");
        // There is no previous step, so that argument is null. The label z19 is the title resource
        // M2 passes to step, the next exercise after P2.
        neighbours(null, P2.class, R.string.z19);
    }
}
