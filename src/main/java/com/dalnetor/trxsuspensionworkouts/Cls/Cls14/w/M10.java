/*
 * Exercise step of Cl14Act, configured by three inherited StepActivity calls, that joins rest
 * classes P10 and P11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: exercise 10 of 15, z100, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // P10, which precedes this step, is referenced only in neighbours below, and its own step
        // arguments are not visible from here.
        step(10, false, 40, R.string.z100, R.string.Desc_z100, Gifs.z100, "v_vhmbfQRcE");
        // Unlike in the P classes, this label looks forward: z101 is the string id M11 passes to
        // its step call.
        neighbours(P10.class, P11.class, R.string.z101);
    }
}
