/*
 * Sets up the closing exercise step of the Cl18Act routine by calling three inherited StepActivity
 * setters from its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: exercise 15 of 15, z22, 50 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        step(15, false, 50, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // Null for the next class and 0 for the string id stand where earlier exercise steps pass
        // the following step and its exercise, since nothing comes after this one.
        neighbours(P15.class, null, 0);
    }
}
