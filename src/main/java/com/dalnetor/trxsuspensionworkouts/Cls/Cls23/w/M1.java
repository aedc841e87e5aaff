/*
 * Configures the opening Cl23Act step, which leads on to P2, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: exercise 1 of 15, z15, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        // Index 1 is the lower end of the 1 to 15 range the routine call sets; false and 40 match
        // the other M steps.
        step(1, false, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // null fills the previous slot because nothing comes before index 1; z33 is the title M2
        // passes.
        neighbours(null, P2.class, R.string.z33);
    }
}
