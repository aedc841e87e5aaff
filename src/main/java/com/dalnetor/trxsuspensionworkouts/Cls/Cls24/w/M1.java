/*
 * Configures the opening Cl24Act step, which leads on to P2, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: exercise 1 of 15, z37, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // Index 1 is the lower end of the 1 to 15 range the routine call sets; false and 40 match
        // the other M steps.
        step(1, false, 40, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // null fills the previous slot because nothing comes before index 1; z40 is also the third
        // argument P3 passes.
        neighbours(null, P2.class, R.string.z40);
    }
}
