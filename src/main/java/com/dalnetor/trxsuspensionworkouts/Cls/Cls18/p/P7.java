/*
 * Sets up a rest step of the Cl18Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M6 and M7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: rest before exercise 7 of 15, z84, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        step(7, true, 40, R.string.z84, R.string.Desc_z84, Gifs.z84, "e84sxfF4Uv0");
        // z82 is the exercise that P6 passes to its step call, one rest earlier. This follows the
        // rest-step pattern of naming the exercise just finished.
        neighbours(M6.class, M7.class, R.string.z82);
    }
}
