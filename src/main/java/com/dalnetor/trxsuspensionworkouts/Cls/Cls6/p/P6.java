/*
 * Builds the rest step between M5 and M6 in Cl6Act. Its step arguments equal M6's apart from the
 * true flag, and its routine call is identical to every other Cl6Act step class.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: rest before exercise 6 of 10, z18, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(6, true, 40, R.string.z18, R.string.Desc_z18, Gifs.z18, "2lynchmmi9k");
        // z15 is M5's step string. This matches the rule in the other Cl6Act rest classes, where
        // the string belongs to the preceding exercise.
        neighbours(M5.class, M6.class, R.string.z15);
    }
}
