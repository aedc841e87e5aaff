/*
 * Sets up step 3 of Cl5Act, the P step between M2 and M3, from constant calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: rest before exercise 3 of 8, z64, 25 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        // 25 is the duration every P step of Cl5Act passes, while its M steps pass 35. z64 matches
        // M3's call.
        step(3, true, 25, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        neighbours(M2.class, M3.class, R.string.z63);
    }
}
