/*
 * Builds the rest step between M2 and M3 of Cl6Act. Its step call copies M3's arguments except for
 * the flag, which is true here and false in M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: rest before exercise 3 of 10, z08, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(3, true, 40, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // z03 matches M2's step string, the exercise that precedes this rest. Exercise classes put
        // the following exercise's string in this slot.
        neighbours(M2.class, M3.class, R.string.z03);
    }
}
