/*
 * Sets up a Cl16Act exercise step through its constructor, linking back to P8 and forward to P9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl16Act: exercise 8 of 10, z43, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl16Act.class, DialogInfoClases16NoEquip::new, R.drawable.clases_16, 10, false);
        // P8 repeats this call with true; z43 is also the third neighbours argument of M7 and P9.
        step(8, false, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z38 is the exercise string of M9, reached after P9.
        neighbours(P8.class, P9.class, R.string.z38);
    }
}
