/*
 * Rest step of the Cl14Act routine, built entirely by the constructor's three inherited
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: rest before exercise 4 of 15, z52, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Number 4 and the z52 ids repeat M4's step call, and true replaces M4's false.
        step(4, true, 40, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // Chains M3 to M4. z42 is M3's step string id, so the label points back to the exercise
        // just done.
        neighbours(M3.class, M4.class, R.string.z42);
    }
}
