/*
 * Configures exercise step 10 of class 13. It is reached from P10 and leads on to P11, whose own
 * step resource is z101.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: exercise 10 of 15, z100, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(10, false, 40, R.string.z100, R.string.Desc_z100, Gifs.z100, "v_vhmbfQRcE");
        // Like every M step with a successor here, the label is the next exercise's resource: z101
        // is what M11 passes to step.
        neighbours(P10.class, P11.class, R.string.z101);
    }
}
