/*
 * Rest step of the Cl14Act routine, configured only through three inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: rest before exercise 9 of 15, z93, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Number 9 and the z93 ids equal M9's step call. Only the flag differs, true here and
        // false there.
        step(9, true, 40, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // Sits between M8 and M9. z61 is M8's own step string id, so the label names the exercise
        // just before.
        neighbours(M8.class, M9.class, R.string.z61);
    }
}
