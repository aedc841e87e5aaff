/*
 * Configures the rest step ahead of exercise five of Cl11Act, previewing z08 for 40 seconds
 * between work steps M4 and M5 of the routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: rest before exercise 5 of 15, z08, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(5, true, 40, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // M4's exercise z07 is the backward-looking title here, while the class references give
        // the order M4 → P5 → M5.
        neighbours(M4.class, M5.class, R.string.z07);
    }
}
