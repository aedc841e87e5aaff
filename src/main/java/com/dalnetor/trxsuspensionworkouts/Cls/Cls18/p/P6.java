/*
 * Sets up a rest step of the Cl18Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M5 and M6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: rest before exercise 6 of 15, z82, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        // The duration here is 40, while the Cl18Act exercise steps pass 50. The z81 below is M5's
        // exercise, the step just finished before this rest.
        step(6, true, 40, R.string.z82, R.string.Desc_z82, Gifs.z82, "4uAg63GuC1I");
        neighbours(M5.class, M6.class, R.string.z81);
    }
}
