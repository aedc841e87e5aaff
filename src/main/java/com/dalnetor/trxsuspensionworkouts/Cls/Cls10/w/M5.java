/*
 * Sets up exercise five of Cl10Act, z22 for 40 seconds; the routine() call matches that of every
 * other Cl10Act step in these classes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: exercise 5 of 10, z22, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(5, false, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // Linked from P5 and on to P6; z32 names exercise six, the exercise that both P6 and M6
        // pass to step().
        neighbours(P5.class, P6.class, R.string.z32);
    }
}
