/*
 * Defines rest step six of Cl11Act, previewing exercise z11 for 40 seconds; the routine()
 * arguments match those of every other Cl11Act step shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: rest before exercise 6 of 15, z11, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(6, true, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // z08 is M5's exercise, which precedes this rest step; M6 follows and runs z11, the
        // exercise passed to step() above.
        neighbours(M5.class, M6.class, R.string.z08);
    }
}
