/*
 * Builds the rest step between M3 and M4 in Cl8Act. Its routine call is the same as in the other
 * Cl8Act rest classes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.DialogInfoClases8NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl8Act: rest before exercise 4 of 10, z38, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Cl8Act.class, DialogInfoClases8NoEquip::new, R.drawable.clases_08, 10, false);
        step(4, true, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z32 equals P3's step string, the rest that leads into M3, so this slot again names the
        // preceding exercise.
        neighbours(M3.class, M4.class, R.string.z32);
    }
}
