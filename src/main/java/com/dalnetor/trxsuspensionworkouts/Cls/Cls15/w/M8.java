/*
 * Sets up a Cl15Act exercise step through its constructor, with P8 as the previous link and P9 as
 * the next.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: exercise 8 of 15, z55, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // z55 matches the third neighbours argument of M7.
        step(8, false, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z64 is the exercise string of M9, as listed in its step call.
        neighbours(P8.class, P9.class, R.string.z64);
    }
}
