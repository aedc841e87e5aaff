/*
 * Sets up a rest step of the Cl18Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M7 and M8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: rest before exercise 8 of 15, z85, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        step(8, true, 40, R.string.z85, R.string.Desc_z85, Gifs.z85, "zVGzY3E61rs");
        // z84 is the exercise that P7 passes to its step call, one rest earlier. This follows the
        // rest-step pattern of naming the exercise just finished.
        neighbours(M7.class, M8.class, R.string.z84);
    }
}
